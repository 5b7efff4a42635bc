/*
 * Feeds goods-listing state and effects into the generic visible-items analytics middleware. Its
 * lambdas pick GoodsRowVisible effects out of the effect flow and read the goods items, the
 * visible row indexes and the selected chip name. The log lambda sends one item, with its
 * fixedPosition and chip name, to CatalogAnalytics.viewItem.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.ListingName
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.android.entity.selectedChipsName
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * A missing items list becomes an empty list. A missing chip name becomes an empty string, so log
 * falls back to the subcategory name. A null listingName is reported as CATALOG. Null category or
 * rating values pass through as null.
 */
internal class SendVisibleItemsAnalyticsMiddlewareAdapter(
    arguments: GoodsListingArguments,
    private val analytics: CatalogAnalytics,
) : SendVisibleItemsAnalyticsMiddleware.Adapter<GoodsListingEffect, GoodsListingState, GoodsListingEffect.Items.GoodsRowVisible>(
    effectFilter = {
        it.filterIsInstance<GoodsListingEffect.Items.GoodsRowVisible>()
    },
    items = { state ->
        state.goodsItemsState.items.orEmpty()
    },
    visibleItemsIndexes = { effect ->
        effect.indexes
    },
    selectedChipsName = { state ->
        state.chipsState.chips.selectedChipsName(state.chipsState.selectedId).orEmpty()
    },
    log = { item, fixedPosition, chipsName ->
        // The selected chip name takes precedence over the subcategory name
        analytics.viewItem(
            arguments.categoryAnalytics?.name,
            chipsName.ifEmpty { arguments.subcategoryAnalytics?.name },
            item.id,
            item.name,
            item.prices.cost,
            item.prices.itemFullPrice(),
            item.rating?.rate,
            arguments.listingName ?: ListingName.CATALOG,
            fixedPosition
        )
    },
)
