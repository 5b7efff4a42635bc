/*
 * Reacts to each apply-filters effect by taking one snapshot of the current state and trimming
 * every filter down to its chosen values. It then stores those values, reports them to analytics
 * and navigates back, in that order. The returned flow emits no effects, so it exists only to run
 * this work.
 */
package com.torletor.platform.catalog.filters.mvi.middleware

import com.torletor.platform.catalog.filters.mvi.middleware.ApplyFiltersMiddlewareKt.filterSliderProperties
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.filters.GoodsFiltersArguments
import com.torletor.platform.catalog.filters.mvi.FilterState
import com.torletor.platform.catalog.filters.mvi.GoodsFiltersEffect
import com.torletor.platform.catalog.filters.mvi.GoodsFiltersState
import com.torletor.platform.listing.android.repository.AppliedFiltersData
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * It saves all selected values to [repository]
 * It also sends these filters to [analytics] and navigates back
 */
class ApplyFiltersMiddleware(
    private val repository: AppliedFiltersLocalRepository,
    private val router: Router,
    private val analytics: CatalogAnalytics,
    private val arguments: GoodsFiltersArguments
) : Middleware<GoodsFiltersEffect, GoodsFiltersState> {

    override fun invoke(
        effects: Flow<GoodsFiltersEffect>,
        states: Flow<GoodsFiltersState>
    ): Flow<GoodsFiltersEffect> {
        // If a newer ApplyFilters effect arrives while an earlier block is still suspended, for
        // example in states.first(), the earlier block is cancelled.
        return effects
            .filterIsInstance<GoodsFiltersEffect.ApplyFilters>()
            .flatMapLatest {
                // first() suspends until states emits once, then stops collecting, so later state
                // changes are not seen by this apply.
                val latestState = states.first()

                // Chips and switches keep only values whose selected flag is true, so a chip group
                // with three values and one selected becomes a one-value list. Sliders are reduced
                // by filterSliderProperties instead.
                val updatedFilters = latestState.filtersState.map { filterState ->
                    when (filterState) {
                        is FilterState.ChipsState -> filterState.copy(
                            propertyValues = filterState.propertyValues.filter { it.selected }
                        )
                        is FilterState.SwitchState -> filterState.copy(
                            propertyValues = filterState.propertyValues.filter { it.selected }
                        )
                        is FilterState.SliderState -> filterState.copy(
                            propertyValues = filterSliderProperties(filterState)
                        )
                    }
                }

                with(repository) {
                    // The values of all filters are flattened into one list under
                    // targetScreenUuid, so the stored data no longer groups values by filter.
                    applyFilters(
                        AppliedFiltersData(
                            targetScreenUuid = latestState.targetScreenUuid,
                            filters = updatedFilters.flatMap { filter -> filter.propertyValues }
                        )
                    )
                }

                with(arguments) {
                    // The trimmed filters are passed, so analytics reports the same values that
                    // were stored. Any absent analytics part sends null for both its name and its
                    // id.
                    analytics.filterSelect(
                        source = source,
                        category = categoryAnalytics?.name,
                        categoryId = categoryAnalytics?.id,
                        subcategory = subcategoryAnalytics?.name,
                        subcategoryId = subcategoryAnalytics?.id,
                        categoryThirdLevel = listingAnalytics?.name,
                        categoryThirdLevelId = listingAnalytics?.id,
                        selectedFilters = formatFilters(updatedFilters),
                        bannerId = bannerId
                    )
                }

                // Back navigation runs only after the repository and analytics calls have
                // returned.
                router.navigate(CatalogNavigationCommand.Back)

                // The empty flow means flatMapLatest emits nothing downstream for this effect.
                emptyFlow()
            }
    }
}
