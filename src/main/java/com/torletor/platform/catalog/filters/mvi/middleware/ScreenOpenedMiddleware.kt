/*
 * Turns each ScreenOpened effect into one filterShow analytics call built from the screen's launch
 * arguments, and emits no effects back; the states flow is never read.
 */
package com.torletor.platform.catalog.filters.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.filters.GoodsFiltersArguments
import com.torletor.platform.catalog.filters.mvi.GoodsFiltersEffect
import com.torletor.platform.catalog.filters.mvi.GoodsFiltersState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat

class ScreenOpenedMiddleware(
    private val analytics: CatalogAnalytics,
    private val arguments: GoodsFiltersArguments
) : (Flow<GoodsFiltersEffect>, Flow<GoodsFiltersState>) -> Flow<GoodsFiltersEffect> {

    override fun invoke(effects: Flow<GoodsFiltersEffect>, states: Flow<GoodsFiltersState>): Flow<GoodsFiltersEffect> =
        effects.filterIsInstance<GoodsFiltersEffect.ScreenOpened>()
            .flatMapConcat {
                // A null category, subcategory or listing analytics object sends null for both its
                // name and id instead of skipping the call.
                analytics.filterShow(
                    arguments.source,
                    arguments.categoryAnalytics?.name,
                    arguments.categoryAnalytics?.id,
                    arguments.subcategoryAnalytics?.name,
                    arguments.subcategoryAnalytics?.id,
                    arguments.listingAnalytics?.name,
                    arguments.listingAnalytics?.id,
                    arguments.bannerId
                )
                // The empty flow keeps this a pure side effect, feeding nothing back into the
                // effect stream.
                emptyFlow()
            }
}
