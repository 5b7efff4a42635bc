/*
 * Turns every Reload effect into LoadDetails followed by RelatedGoods.Load; all other effects and
 * the state stream go unused.
 */
package com.torletor.platform.goods.details.middlewares

import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class ReloadMiddleware : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> =
        effects.filterIsInstance<GoodsDetailsEffect.Reload>().flatMapLatest {
            // flowOf emits in argument order, and under flatMapLatest a newer Reload cancels
            // whatever part of this flow is still uncollected.
            flowOf(GoodsDetailsEffect.LoadDetails, GoodsDetailsEffect.RelatedGoods.Load)
        }
}
