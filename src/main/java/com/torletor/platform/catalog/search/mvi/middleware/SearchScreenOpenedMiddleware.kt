/*
 * Turns each screen-opened analytics effect into an analytics-sent effect, reporting the search
 * view event on the way. For every ScreenOpened effect it reads one state value with first() and
 * calls viewSearch only if the listing screen has not already sent its event. Effects of any other
 * type are dropped from the returned flow.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Holds the analytics sink and the screen arguments, which supply the event's source, level and
 * category fields.
 */
class SearchScreenOpenedMiddleware(
    private val analytics: CatalogAnalytics,
    private val goodsSearchArguments: GoodsSearchArguments
    ) : (
    Flow<GoodsSearchEffect>,
    Flow<GoodsSearchState>
) -> Flow<GoodsSearchEffect> {

    /**
     * States are collected anew for each ScreenOpened effect, so the check uses whatever value the
     * state flow yields first at that moment.
     */
    override fun invoke(
        effects: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ) = effects.filterIsInstance<GoodsSearchEffect.SearchScreenOpenedAnalytics.ScreenOpened>()
        .map {
            // Send the search view event only if the listing screen has not reported it yet
            if (!states.first().listingScreenAnalyticsWasSent) {
                // A missing category level is sent as empty strings, so a null
                // subcategoryAnalytics fills both level-2 fields with "".
                analytics.viewSearch(
                    source = goodsSearchArguments.source,
                    level = goodsSearchArguments.catalogLevel,
                    categoryLevel1 = goodsSearchArguments.categoryAnalytics?.name.orEmpty(),
                    categoryIdLevel1 = goodsSearchArguments.categoryAnalytics?.id.orEmpty(),
                    categoryLevel2 = goodsSearchArguments.subcategoryAnalytics?.name.orEmpty(),
                    categoryIdLevel2 = goodsSearchArguments.subcategoryAnalytics?.id.orEmpty(),
                    categoryLevel3 = goodsSearchArguments.listingAnalytics?.name.orEmpty(),
                    categoryIdLevel3 = goodsSearchArguments.listingAnalytics?.id.orEmpty()
                )
            }
            // This effect is emitted whether or not the event was sent, so each ScreenOpened
            // yields exactly one AnalyticsSend.
            GoodsSearchEffect.SearchScreenOpenedAnalytics.AnalyticsSend
        }

}
