package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.android.entity.GoodsCategoryDto
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.listing.android.mvi.middleware.ChipsSelectedMiddleware
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Binds the shared chips middleware to the goods listing. Only Chips.Select effects are handled,
 * and clicks are ignored while sorting is still in its initial load. A remembered chip opens a new
 * listing for that chip's category, keeping the parent category analytics and listing name and
 * recording the chip as the subcategory. pullChips yields null when there are no chips or no chip
 * has the selected id. Missing category analytics are reported as empty strings.
 */
internal class ChipsSelectedMiddlewareAdapter(
    router: Router,
    arguments: GoodsListingArguments,
    analytics: CatalogAnalytics
) : ChipsSelectedMiddleware.Adapter<
    GoodsListingEffect,
    GoodsListingState,
    GoodsListingEffect.Chips.Select,
    GoodsCategoryDto
    >(
    effectSelecting = { it.filterIsInstance<GoodsListingEffect.Chips.Select>() },
    noFlowGuard = true,
    onClickGuard = { state -> !state.sortingState.isInitLoading },
    onRemember = { chips ->
        router.navigate(
            CatalogNavigationCommand.OpenGoodsListing(
                title = chips.name,
                categoryId = chips.id,
                productSearchQuery = null,
                goodIndexItemNumber = null,
                groupIndexItemSapCode = null,
                packagingType = null,
                categoryAnalytics = arguments.categoryAnalytics,
                subcategoryAnalytics = CategoryAnalytics(chips.id, chips.name),
                listingName = arguments.listingName
            )
        )
    },
    toNiceEffect = { GoodsListingEffect.Chips.Selected(it.chipsId) },
    chipsSelectedAnalytics = ChipsSelectedMiddleware.Adapter.ChipsSelectedAnalytics(
        selectedId = { with(it.chipsState) { selectedId } },
        chipsId = { it.chipsId },
        chipsName = { it.chipsName },
        viewCatalog = { chipsName, chipsId ->
            analytics.viewCatalog(
                arguments.categoryAnalytics?.name ?: "",
                arguments.categoryAnalytics?.id ?: "",
                arguments.subcategoryAnalytics?.name ?: "",
                arguments.subcategoryAnalytics?.id ?: "",
                chipsName,
                chipsId,
                CatalogSource.CATALOG
            )
        }
    ),
    pullProviderId = { it.screenUuid },
    pullChips = { state, effect ->
        state.chipsState.chips?.firstOrNull { it.id == effect.chipsId }
    },
    effectClear = GoodsListingEffect.ClearFilters,
    getLevel = { it?.level }
)
