/*
 * Relays the repository's available stamps into the goods details effects, wrapping each emitted
 * value in AvailableStampsLoaded.
 */
package com.torletor.platform.goods.details.middlewares

import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ReceiveStampsAvailableMiddleware(
    private val stampsRepository: StampsRepository
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> {
        // Both inputs are ignored, so emissions follow the stamps flow rather than any effect.
        return stampsRepository.getAvailableStampsFlow()
            .map { GoodsDetailsEffect.AvailableStampsLoaded(it) }
    }
}
