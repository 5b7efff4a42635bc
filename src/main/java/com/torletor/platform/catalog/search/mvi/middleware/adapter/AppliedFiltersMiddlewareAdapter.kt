/*
 * Connects the shared applied-filters middleware to goods search by supplying readers for its
 * state and the effects it should emit.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.mvi.middleware.AppliedFiltersMiddleware

/**
 * The lambdas read GoodsSearchState, and ApplyFilters wraps the middleware's argument, while the
 * first-page request is one fixed effect object.
 */
internal class AppliedFiltersMiddlewareAdapter :
    AppliedFiltersMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState>(
        screenUuid = { it.screenUuid },
        isFirstPageLoading = { it.goodsItemsState.isFirstPageLoading },
        applyFiltersEffect = { GoodsSearchEffect.Items.ApplyFilters(it) },
        requestFirstPageEffect = GoodsSearchEffect.Items.FirstPage.Request
    )
