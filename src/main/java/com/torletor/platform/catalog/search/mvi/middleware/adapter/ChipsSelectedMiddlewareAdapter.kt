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
 * Binds chip selection to goods search. The state counts as initialised once sorting stops its
 * initial load, and there is no default chip. The filter is null when no chips are loaded or none
 * matches the effect's id. Analytics sends empty strings for a missing category or subcategory and
 * always tags the source as search.
 */
internal class ChipsSelectedMiddlewareAdapter(
    arguments: GoodsSearchArguments,
    analytics: CatalogAnalytics
) : ChipsSelectedMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, GoodsSearchEffect.Chips.Select, GoodsCategoryDto>(
    filter = { effects -> effects.filterIsInstance() },
    skipInitial = false,
    initStateSelector = { !it.sortingState.isInitLoading() },
    defaultChipsId = null,
    selectedMapper = { GoodsSearchEffect.Chips.Selected(it.chipsId) },
    selectedAnalytics = ChipsSelectedMiddleware.Adapter.ChipsSelectedAnalytics(
        lastSelectedIdSelector = { it.chipsState.selectedId },
        chipsIdExtractor = { it.chipsId },
        chipsNameExtractor = { it.chipsName },
        selectedCallback = { name, id ->
            analytics.viewCatalog(
                category1 = arguments.categoryAnalytics?.name.orEmpty(),
                category1Id = arguments.categoryAnalytics?.id.orEmpty(),
                category2 = arguments.subcategoryAnalytics?.name.orEmpty(),
                category2Id = arguments.subcategoryAnalytics?.id.orEmpty(),
                chipsName = name,
                chipsId = id,
                source = CatalogSource.SEARCH
            )
        }
    ),
    stateToUuid = { it.screenUuid },
    filterSelector = { state, effect -> state.chipsState.filteredChips?.find { it.id == effect.chipsId } },
    clearAction = GoodsSearchEffect.ClearFilters,
    categorizeMapper = { it?.level }
)
