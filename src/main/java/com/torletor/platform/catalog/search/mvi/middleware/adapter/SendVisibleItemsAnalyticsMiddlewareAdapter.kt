/*
 * Supplies the generic visible-items analytics middleware with search-specific lambdas: keep only
 * GoodsRowVisible effects, take their indexes, read the goods list and the selected chip name from
 * state, and report a viewed item through CatalogAnalytics. The base adapter decides how these
 * pieces are combined and when log runs.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.ListingName
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.Items.GoodsRowVisible
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.android.entity.selectedChipsName
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * A missing goods list or chip name becomes empty through orEmpty, so those lambdas never return
 * null; log tags each viewItem event with ListingName.SEARCH and the index it receives.
 */
class SendVisibleItemsAnalyticsMiddlewareAdapter(
    private val analytics: CatalogAnalytics
) : SendVisibleItemsAnalyticsMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState, GoodsRowVisible>(
    effectFilter = { effects -> effects.filterIsInstance<GoodsRowVisible>() },
    items = { state -> state.goodsItemsState.items.orEmpty() },
    visibleItemsIndexes = { effect -> effect.indexes },
    selectedChipsName = { state -> state.chipsState.chips.selectedChipsName(state.chipsState.selectedId).orEmpty() },
    log = { item, index, category ->
        analytics.viewItem(
            null,
            category,
            item.id,
            item.name,
            item.prices.cost,
            item.prices.itemFullPrice(),
            item.rating?.rate,
            ListingName.SEARCH,
            index
        )
    }
)
