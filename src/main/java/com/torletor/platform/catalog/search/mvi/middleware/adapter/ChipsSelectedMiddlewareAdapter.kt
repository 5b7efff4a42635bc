/*
 * Configures the shared chips-selected middleware for goods search. It handles only Chips.Select
 * effects and waits until sorting has finished its initial load. It then finds the chosen chip
 * among the filtered chips and answers with Chips.Selected. Opening a new listing is switched off,
 * and chip selection is reported to analytics as a catalog view with search as its source.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.android.entity.GoodsCategoryDto
import com.torletor.platform.listing.android.mvi.middleware.ChipsSelectedMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Analytics category levels 1 and 2 come from the screen arguments, with an empty string when
 * either is absent, and the selected chip's name and id fill level 3. The chip lookup yields null
 * when filteredChips is null or no chip id matches the effect's chipsId. getChipsLevel then passes
 * that null through.
 */
internal class ChipsSelectedMiddlewareAdapter(
    arguments: GoodsSearchArguments,
    analytics: CatalogAnalytics
) : ChipsSelectedMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, GoodsSearchEffect.Chips.Select, GoodsCategoryDto>(
    effectFilter = { filterIsInstance() },
    enableLogicOpenNewListing = false,
    waitForSortingLoad = { !sortingState.isInitLoading },
    openNewListing = null,
    chipsSelectedEffect = { GoodsSearchEffect.Chips.Selected(chipsId) },
    chipsSelectedAnalytics = ChipsSelectedMiddleware.Adapter.ChipsSelectedAnalytics(
        stateSelectedChipsId = { chipsState.selectedId.orEmpty() },
        effectSelectedChipsId = { chipsId },
        effectSelectedChipsName = { chipsName },
        sendChipsSelectedAnalytics = { name, id ->
            analytics.viewCatalog(
                categoryLevel1 = arguments.categoryAnalytics?.name.orEmpty(),
                categoryIdLevel1 = arguments.categoryAnalytics?.id.orEmpty(),
                categoryLevel2 = arguments.subcategoryAnalytics?.name.orEmpty(),
                categoryIdLevel2 = arguments.subcategoryAnalytics?.id.orEmpty(),
                categoryLevel3 = name,
                categoryIdLevel3 = id,
                source = CatalogSource.SEARCH
            )
        }
    ),
    screenUuid = { screenUuid },
    chips = { effect -> chipsState.filteredChips?.find { it.id == effect.chipsId } },
    clearFiltersEffect = GoodsSearchEffect.ClearFilters,
    getChipsLevel = { this?.level }
)
