/*
 * Tells the shared restart-on-error middleware how to detect missing chips, which effect
 * re-requests them, and when both chips and items are present.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.listing.android.mvi.middleware.RestartRequestOnErrorMiddleware

/**
 * Chips count as loaded whenever non-null, so an empty chip list is loaded; chipsAndItemsLoaded
 * also requires items non-null.
 */
internal class RestartRequestOnErrorMiddlewareChipsAdapter : RestartRequestOnErrorMiddleware.ChipsAdapter<GoodsListingEffect, GoodsListingState, GoodsListingEffect.OnErrorButtonClicked>(
    isChipsNotLoaded = {
        chipsState.chips == null
    },
    requestChipsEffect = {
        GoodsListingEffect.Chips.Request
    },
    chipsAndItemsLoaded = {
        goodsItemsState.items != null && chipsState.chips != null
    }
)
