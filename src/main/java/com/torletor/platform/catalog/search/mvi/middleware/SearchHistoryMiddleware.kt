/*
 * Handles search-history effects and drops all other effects through filterIsInstance. Add, Remove
 * and Clear each change the history data source and then yield a Load effect rather than the new
 * list. Load reads the stored history and emits it as a history suggestion.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.datasource.GoodsSearchHistoryDataSource
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

class SearchHistoryMiddleware(
    private val goodsSearchHistoryDataSource: GoodsSearchHistoryDataSource,
    private val logger: LentaLogger,
) : Middleware<GoodsSearchEffect, GoodsSearchState> {
    override fun invoke(
        effects: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect> {
        // The map handles one effect at a time, so each data-source call finishes before the next
        // effect is processed.
        return effects.filterIsInstance<GoodsSearchEffect.History>().map { effect ->
            when (effect) {
                is GoodsSearchEffect.History.Add -> {
                    goodsSearchHistoryDataSource.addToSearchHistory(effect.item)

                    GoodsSearchEffect.History.Load
                }

                is GoodsSearchEffect.History.Remove -> {
                    goodsSearchHistoryDataSource.removeFromSearchHistory(effect.item)

                    GoodsSearchEffect.History.Load
                }

                GoodsSearchEffect.History.Clear -> {
                    goodsSearchHistoryDataSource.clearSearchHistory()

                    GoodsSearchEffect.History.Load
                }

                // For example, with eight stored entries e1 to e8, takeLast keeps e4 to e8 and
                // reversed emits e8 to e4; with three entries, all three are emitted reversed.
                GoodsSearchEffect.History.Load -> {
                    GoodsSearchEffect.SuggestionLoaded.History(
                        try {
                            // Most recent entries first
                            goodsSearchHistoryDataSource.getGoodsSearchHistory().takeLast(HISTORY_SIZE)
                                .reversed()
                        } catch (e: Exception) {
                            // A failed read is logged and turned into an empty history suggestion,
                            // so the effect flow keeps running.
                            logger.logError(e)
                            emptyList()
                        }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The maximum number of history entries emitted per Load.
         */
        private const val HISTORY_SIZE = 5
    }
}
