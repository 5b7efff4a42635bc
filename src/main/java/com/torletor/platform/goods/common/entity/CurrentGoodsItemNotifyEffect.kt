/*
 * Sealed set of four effects: three carry no data, and Error holds the thrown cause.
 */
package com.torletor.platform.goods.common.entity

sealed interface CurrentGoodsItemNotifyEffect {
    object Start : CurrentGoodsItemNotifyEffect
    object Send : CurrentGoodsItemNotifyEffect
    object Success : CurrentGoodsItemNotifyEffect
    data class Error(val throwable: Throwable) : CurrentGoodsItemNotifyEffect
}
