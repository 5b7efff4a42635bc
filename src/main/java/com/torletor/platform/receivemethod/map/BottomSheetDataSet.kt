package com.torletor.platform.receivemethod.map

/**
 * What the bottom sheet lists: the address under the pin or the receive-method zones.
 */
enum class BottomSheetDataSet { ADDRESS, ZONES }
