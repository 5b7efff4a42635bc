/*
 * Binds the shared restart-on-error middleware to goods search: it passes an effect filter for
 * error-button clicks, a first-page items request effect, and the RestartRequestEnded effect.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.mvi.middleware.RestartRequestOnErrorMiddleware
import kotlinx.coroutines.flow.filterIsInstance

/**
 * filterIsInstance has no explicit type argument, so the type comes from the adapter's declared
 * parameter types.
 */
internal class RestartRequestOnErrorMiddlewareCommonAdapter :
    RestartRequestOnErrorMiddleware.CommonAdapter<
        GoodsSearchEffect,
        GoodsSearchState,
        GoodsSearchEffect.OnErrorButtonClicked,
        >(
        { filterIsInstance() },
        { GoodsSearchEffect.Items.FirstPage.Request },
        GoodsSearchEffect.RestartRequestEnded
    )
