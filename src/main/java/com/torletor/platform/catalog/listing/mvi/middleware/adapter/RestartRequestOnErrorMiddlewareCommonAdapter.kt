/*
 * Connects the shared restart-on-error middleware to the goods listing by supplying its
 * listing-specific parts: which effects act as the trigger, the first-page request effect, and the
 * effect that marks the restart's end.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.listing.android.mvi.middleware.RestartRequestOnErrorMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * filterIsInstance has no explicit type argument, so its type comes from the lambda's expected
 * return type.
 */
internal class RestartRequestOnErrorMiddlewareCommonAdapter :
    RestartRequestOnErrorMiddleware.CommonAdapter<GoodsListingEffect, GoodsListingState, GoodsListingEffect.OnErrorButtonClicked>(
        effectFilter = { filterIsInstance() },
        requestFirstPageEffect = { GoodsListingEffect.Items.FirstPage.Request },
        restartRequestEndedEffect = GoodsListingEffect.RestartRequestEnded
    )
