/*
 * Turns each effect picked by the adapter's filter into a goods request built from the current
 * state, and emits a loaded-goods effect or an error effect; the adapter supplies every step.
 */
package com.torletor.platform.listing.android.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.goods.android.entity.GoodsItemDto
import com.torletor.platform.listing.android.data.dto.GoodsItemsSearchResponseDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class GetNextPageGoodsMiddleware<Effect, State, FilteredEffect : Effect>(
    private val logger: LentaLogger,
    private val adapter: Adapter<Effect, State, FilteredEffect>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {
    /**
     * Flow.map handles one effect at a time, so each filtered effect yields exactly one output
     * effect and the next request waits for the previous one.
     */
    override fun invoke(
        effects: Flow<Effect>,
        states: Flow<State>,
    ): Flow<Effect> =
        adapter.effectFilter(effects)
            .map {
                try {
                    // first() reads the state at the moment the effect arrives.
                    adapter.requestGoodsResponse(states.first())
                        .run(GoodsItemsSearchResponseDto.BodyDto::goodsItemList)
                        .run(adapter.loadedEffect)
                } catch (t: Throwable) {
                    // A failure becomes an error effect instead of ending the stream, so later
                    // page requests still run.
                    logger.logError(t)
                    adapter.errorEffect(t)
                }
            }

    abstract class Adapter<Effect, State, FilteredEffect : Effect>(
        val requestGoodsResponse: suspend State.() -> GoodsItemsSearchResponseDto.BodyDto,
        val effectFilter: Flow<Effect>.() -> Flow<FilteredEffect>,
        val loadedEffect: List<GoodsItemDto>.() -> Effect,
        val errorEffect: Throwable.() -> Effect
    )
}
