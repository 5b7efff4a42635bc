/*
 * Maps each of these effects onto the cart effect of the same kind, attaching the given goods id.
 */
@file:JvmName("CurrentGoodsItemNotifyEffectKt")

package com.torletor.platform.goods.common.entity

import com.torletor.platform.cart.effect.GoodsItemNotifyEffect

fun CurrentGoodsItemNotifyEffect.toGoodsItemNotifyEffect(goodsId: String): GoodsItemNotifyEffect {
    // The when covers the sealed type exhaustively, so a new effect must be mapped here to
    // compile.
    return when (this) {
        is CurrentGoodsItemNotifyEffect.Start -> GoodsItemNotifyEffect.Start(goodsId)
        is CurrentGoodsItemNotifyEffect.Send -> GoodsItemNotifyEffect.Send(goodsId)
        is CurrentGoodsItemNotifyEffect.Success -> GoodsItemNotifyEffect.Success(goodsId)
        is CurrentGoodsItemNotifyEffect.Error -> GoodsItemNotifyEffect.Error(goodsId, this.throwable)
    }
}
