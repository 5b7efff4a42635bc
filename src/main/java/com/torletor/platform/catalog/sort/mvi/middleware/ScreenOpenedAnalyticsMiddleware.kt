/*
 * Sends a sort-screen-shown analytics event each time a ScreenOpened effect passes through the
 * effect stream. Other effects are filtered out. For each ScreenOpened, the middleware calls
 * CatalogAnalytics with values read from the GoodsSortArguments it was built with, then passes the
 * flow on to emptyFlatMap, whose output becomes the middleware's result.
 */
package com.torletor.platform.catalog.sort.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.sort.GoodsSortArguments
import com.torletor.platform.catalog.sort.mvi.GoodsSortEffect
import com.torletor.platform.catalog.sort.mvi.GoodsSortState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

class ScreenOpenedAnalyticsMiddleware(
    private val analytics: CatalogAnalytics,
    private val arguments: GoodsSortArguments
) : (Flow<GoodsSortEffect>, Flow<GoodsSortState>) -> Flow<GoodsSortEffect> {
    override fun invoke(
        effects: Flow<GoodsSortEffect>,
        states: Flow<GoodsSortState>
    ): Flow<GoodsSortEffect> = effects.filterIsInstance<GoodsSortEffect.ScreenOpened>()
        .onEach {
            // Each of the three category levels is optional. A null level, or a null name or id
            // inside one, is sent as an empty string, so every ScreenOpened leads to exactly one
            // call with all six category fields filled. For example, with only categoryAnalytics
            // set, the level 2 and level 3 fields are sent empty.
            analytics.sortingShowType(
                categoryLevel1 = arguments.categoryAnalytics?.name.orEmpty(),
                categoryIdLevel1 = arguments.categoryAnalytics?.id.orEmpty(),
                categoryLevel2 = arguments.subcategoryAnalytics?.name.orEmpty(),
                categoryIdLevel2 = arguments.subcategoryAnalytics?.id.orEmpty(),
                categoryLevel3 = arguments.listingAnalytics?.name.orEmpty(),
                categoryIdLevel3 = arguments.listingAnalytics?.id.orEmpty(),
                source = arguments.source,
                defaultSortType = arguments.currentSelectedSortType,
                bannerId = arguments.bannerId
            )
        }.emptyFlatMap()
}
