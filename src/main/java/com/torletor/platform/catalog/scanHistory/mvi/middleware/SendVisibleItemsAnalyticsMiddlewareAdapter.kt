/*
 * Wires scan history into the shared visible-items analytics middleware. Its lambdas select
 * GoodsRowVisible effects, read the goods items from state (an empty list when null) and take the
 * visible indexes from each effect. The last lambda sends one viewItem event for an item, tagged
 * with SCAN_HISTORY and that item's index.
 */
package com.torletor.platform.catalog.scanHistory.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.ListingName
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState
import com.torletor.platform.goods.entity.itemFullPrice
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The lambdas are passed by position to Adapter's constructor, so their order must match its
 * parameters; the reporting lambda ignores its third argument.
 */
class SendVisibleItemsAnalyticsMiddlewareAdapter(
    private val analytics: CatalogAnalytics
) : SendVisibleItemsAnalyticsMiddleware.Adapter<
        ScanHistoryEffect,
        ScanHistoryState,
        ScanHistoryEffect.Items.GoodsRowVisible
        >(
    { effects ->
        effects.filterIsInstance<ScanHistoryEffect.Items.GoodsRowVisible>()
    },
    { state ->
        state.goodsItemsState.items.orEmpty()
    },
    { effect ->
        effect.indexes
    },
    { "" },
    { item, index, _ ->
        analytics.viewItem(
            item.categoryName,
            item.subcategoryName,
            item.id,
            item.name,
            item.prices.cost,
            item.prices.itemFullPrice(),
            item.rating?.rate,
            ListingName.SCAN_HISTORY,
            index
        )
    }
)
