/*
 * Handles a chosen sort type as a side effect. For each NewSortTypeSelected it sends an analytics
 * event, saves the type to the catalog or search repository according to the arguments' sort
 * source, and dismisses the dialog. It never emits effects back, so the reducer alone updates the
 * selection state. The incoming state flow is not read.
 */
package com.torletor.platform.catalog.sort.mvi.middleware

import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.sort.GoodsSortArguments
import com.torletor.platform.catalog.sort.mvi.GoodsSortEffect
import com.torletor.platform.catalog.sort.mvi.GoodsSortState
import com.torletor.platform.listing.android.repository.CatalogGoodsSortTypeLocalRepository
import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest

class ApplySortTypeMiddleware(
    private val catalogGoodsSortTypeLocalRepository: CatalogGoodsSortTypeLocalRepository,
    private val searchGoodsSortTypeLocalRepository: SearchGoodsSortTypeLocalRepository,
    private val router: Router,
    private val analytics: CatalogAnalytics,
    private val arguments: GoodsSortArguments
) : (Flow<GoodsSortEffect>, Flow<GoodsSortState>) -> Flow<GoodsSortEffect> {

    override fun invoke(
        effects: Flow<GoodsSortEffect>,
        states: Flow<GoodsSortState>
    ): Flow<GoodsSortEffect> {
        // If a new selection arrives while an earlier one is still suspended in this block,
        // transformLatest cancels the earlier handling. Missing category, subcategory or listing
        // analytics are sent as empty strings. defaultSortType is the type the screen was opened
        // with, not the previous selection.
        return effects
            .filterIsInstance<GoodsSortEffect.NewSortTypeSelected>()
            .transformLatest { effect ->
                analytics.sortingChangeType(
                    categoryLevel1 = arguments.categoryAnalytics?.name.orEmpty(),
                    categoryIdLevel1 = arguments.categoryAnalytics?.id.orEmpty(),
                    categoryLevel2 = arguments.subcategoryAnalytics?.name.orEmpty(),
                    categoryIdLevel2 = arguments.subcategoryAnalytics?.id.orEmpty(),
                    categoryLevel3 = arguments.listingAnalytics?.name.orEmpty(),
                    categoryIdLevel3 = arguments.listingAnalytics?.id.orEmpty(),
                    source = arguments.source,
                    defaultSortType = arguments.currentSelectedSortType,
                    newSortType = effect.newSortType,
                    bannerId = arguments.bannerId,
                )
                // For any other sort source nothing is saved, but analytics and dismissal still
                // run.
                when (arguments.sortSource) {
                    GoodsSortArguments.SortSource.CATALOG -> {
                        catalogGoodsSortTypeLocalRepository.saveSelectedSortType(effect.newSortType)
                    }
                    GoodsSortArguments.SortSource.SEARCH -> {
                        searchGoodsSortTypeLocalRepository.saveSelectedSortType(effect.newSortType)
                    }
                    else -> Unit
                }
                // The dialog is closed after saving, on every selection.
                router.navigate(CatalogNavigationCommand.DismissDialog)
                // Emits nothing, so no effect re-enters the store from here.
                emitAll(emptyFlow())
            }
    }
}
