package com.torletor.platform.receivemethod.map.delegates

/**
 * Which part of a delivery zone polygon a colour is for.
 */
enum class ColorType { STROKE, AREA }
