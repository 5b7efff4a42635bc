/*
 * Acts as an MVI middleware that receives the effect and state streams but only performs logging
 * as a side effect, adding no effects of its own. The nested Adapter supplies each screen-specific
 * step: effect filtering, item lookup, visible indexes, the selected chip name and the log call.
 */
package com.torletor.platform.listing.android.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.Goods

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat

/**
 * For each filtered effect, sends analytics for every visible item in turn.
 * Items are placed two in a row, so each visible index covers two goods.
 */
class SendVisibleItemsAnalyticsMiddleware<Effect, State, FilteredEffect : Effect>(
    private val adapter: Adapter<Effect, State, FilteredEffect>,
    private val logger: LentaLogger,
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> {
        // flatMapConcat handles filtered effects one after another, so logging for one effect
        // finishes before the next effect starts.
        return adapter.effectFilter(effects).flatMapConcat { effect ->
            runCatching {
                // Reads the current state when the effect arrives; first() suspends until the
                // state flow emits.
                val state = states.first()
                val items = adapter.items(state)
                val visibleItemsIndexes = adapter.visibleItemsIndexes(effect)

                items?.apply {
                    visibleItemsIndexes.forEach { index ->
                        val leftIndex = index * 2
                        val rightIndex = index * 2 + 1
                        // A missing left item throws, and runCatching then logs the error and
                        // skips the remaining indexes of this effect.
                        val leftGoods = getOrNull(leftIndex) ?: error("An impossible state when placing objects two in a row")
                        val rightGoods = getOrNull(rightIndex)
                        // The position is passed only for promo goods, where isPromo is exactly
                        // true; otherwise null is logged.
                        adapter.log(
                            leftGoods.goods,
                            leftIndex.takeIf { leftGoods.goods.isPromo == true },
                            adapter.selectedChipsName(state)
                        )
                        // The right slot can be empty when the count is odd: with 7 goods, index 3
                        // has only a left item.
                        rightGoods?.also {
                            adapter.log(
                                it.goods,
                                rightIndex.takeIf { rightGoods.goods.isPromo == true },
                                adapter.selectedChipsName(state)
                            )
                        }
                    }
                }
            }.onFailure { logger.logError(it) }

            // The block always returns an empty flow, so nothing is added downstream.
            emptyFlow()
        }
    }

    abstract class Adapter<Effect, State, FilteredEffect : Effect>(
        val effectFilter: (Flow<Effect>) -> Flow<FilteredEffect>,
        val items: (State) -> List<GoodsWithAnimation>,
        val visibleItemsIndexes: (FilteredEffect) -> List<Int>,
        val selectedChipsName: (State) -> String,
        val log: (Goods, Int?, String) -> Unit,
    )
}
