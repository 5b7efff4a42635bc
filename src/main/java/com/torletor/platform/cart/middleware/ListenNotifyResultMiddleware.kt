/*
 * Emits one effect for each value of the repository's subscribed flow, wrapping it in
 * GoodsItemNotifyEffect.Updated and passing that through the adapter's function to get the
 * caller's Effect type.
 */
package com.torletor.platform.cart.middleware

import com.torletor.platform.cart.effect.GoodsItemNotifyEffect
import com.torletor.platform.goods.GoodsSubscribeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ListenNotifyResultMiddleware<Effect, State>(
    private val goodsSubscribeRepository: GoodsSubscribeRepository,
    private val adapter: Adapter<Effect>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    // Turns every subscription result into an effect; incoming effects and states are not used.
    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> =
        goodsSubscribeRepository.subscribedFlow
            .map { adapter.mapNotifyEffect(GoodsItemNotifyEffect.Updated(it)) }

    /**
     * Holds the conversion from GoodsItemNotifyEffect into the caller's Effect type, so the
     * middleware stays generic over that type.
     */
    class Adapter<Effect>(
        val mapNotifyEffect: (GoodsItemNotifyEffect) -> Effect
    )
}
