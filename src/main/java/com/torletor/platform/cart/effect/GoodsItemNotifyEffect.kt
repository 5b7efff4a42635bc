/*
 * Sealed set of effects for a goods-item notification, each carrying a goods id so a consumer can
 * route it to one item.
 */
package com.torletor.platform.cart.effect

import com.torletor.platform.goods.GoodsNotificationResult

sealed class GoodsItemNotifyEffect(open val goodsId: String) {
    data class Start(override val goodsId: String) : GoodsItemNotifyEffect(goodsId)
    data class Send(override val goodsId: String) : GoodsItemNotifyEffect(goodsId)
    data class Success(override val goodsId: String) : GoodsItemNotifyEffect(goodsId)
    /**
     * Takes its goods id from the wrapped result instead of a separate field, so the two cannot
     * disagree.
     */
    data class Updated(val goodsNotificationResult: GoodsNotificationResult) :
        GoodsItemNotifyEffect(goodsNotificationResult.goodsId)

    data class Error(override val goodsId: String, val throwable: Throwable) : GoodsItemNotifyEffect(
        goodsId
    )
}
