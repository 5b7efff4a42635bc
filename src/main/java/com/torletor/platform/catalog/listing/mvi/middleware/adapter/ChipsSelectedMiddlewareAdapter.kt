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
 * and selection waits until sorting has finished its initial load. A remembered chip opens a new
 * listing for that chip's category, keeping the parent category analytics and listing name and
 * recording the chip as the subcategory. The chips lookup yields null when there are no chips or no chip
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
    effectFilter = { filterIsInstance<GoodsListingEffect.Chips.Select>() },
    enableLogicOpenNewListing = true,
    waitForSortingLoad = { !sortingState.isInitLoading },
    openNewListing = {
        router.navigate(
            CatalogNavigationCommand.OpenGoodsListing(
                appBarText = name,
                parentId = id,
                goodsIds = null,
                exclusive = null,
                trend = null,
                novelty = null,
                categoryAnalytics = arguments.categoryAnalytics,
                subcategoryAnalytics = CategoryAnalytics(id, name),
                listingName = arguments.listingName
            )
        )
    },
    chipsSelectedEffect = { GoodsListingEffect.Chips.Selected(chipsId) },
    chipsSelectedAnalytics = ChipsSelectedMiddleware.Adapter.ChipsSelectedAnalytics(
        stateSelectedChipsId = { chipsState.selectedId.orEmpty() },
        effectSelectedChipsId = { chipsId },
        effectSelectedChipsName = { chipsName },
        sendChipsSelectedAnalytics = { chipsName, chipsId ->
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
    screenUuid = { screenUuid },
    chips = { effect ->
        chipsState.chips?.firstOrNull { it.id == effect.chipsId }
    },
    clearFiltersEffect = GoodsListingEffect.ClearFilters,
    getChipsLevel = { this?.level }
)
