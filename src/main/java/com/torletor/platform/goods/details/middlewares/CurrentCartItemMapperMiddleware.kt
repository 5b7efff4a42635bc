/*
 * Rewraps current-cart-item notifications as cart item notifications bound to the goods id held in
 * the screen's state.
 */
package com.torletor.platform.goods.details.middlewares

import com.torletor.platform.goods.common.entity.toGoodsItemNotifyEffect
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class CurrentCartItemMapperMiddleware :
    (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> {
        // Effects of any other type are dropped here, so the output carries only the converted
        // cart notifications.
        return effects.filterIsInstance<GoodsDetailsEffect.CurrentCartItemNotify>().map { effect ->
            val previousState = states.first()
            val newAction = effect.notifyEffect.toGoodsItemNotifyEffect(previousState.goodsId)
            GoodsDetailsEffect.CartItemNotify(newAction)
        }
    }
}
