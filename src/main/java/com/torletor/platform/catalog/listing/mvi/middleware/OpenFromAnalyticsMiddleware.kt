/*
 * Records a screen-view analytics event when the listing screen opens, with the event chosen by
 * the listing name in the arguments. As a middleware function it lets only ScreenOpened effects
 * through and makes one analytics call for each. Each one then maps to an empty flow, so nothing
 * is emitted back. The state flow is never read.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.ListingName
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat

internal class OpenFromAnalyticsMiddleware(
    private val arguments: GoodsListingArguments,
    private val analytics: CatalogAnalytics
) : (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> {

    override fun invoke(
        effects: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> =
        effects.filterIsInstance<GoodsListingEffect.ScreenOpened>()
            .flatMapConcat {
                // Listing names other than these four record nothing.
                when (arguments.listingName) {
                    ListingName.TREND -> analytics.viewCustomerChoice()
                    ListingName.NEW -> analytics.viewNewItems()
                    ListingName.OFFER -> analytics.viewBestPrice()
                    ListingName.EXCLUSIVE_GOODS -> analytics.viewExclusiveGoods()
                    else -> Unit
                }
                // Returning an empty flow keeps this side-effect only, and flatMapConcat handles
                // each ScreenOpened in arrival order.
                emptyFlow()
            }
}
