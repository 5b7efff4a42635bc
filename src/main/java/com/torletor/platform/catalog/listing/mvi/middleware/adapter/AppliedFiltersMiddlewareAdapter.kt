package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.listing.android.mvi.middleware.AppliedFiltersMiddleware

/**
 * Binds the shared applied-filters middleware to goods listing state and effects; a first page is
 * requested only when none is already loading.
 */
internal class AppliedFiltersMiddlewareAdapter :
    AppliedFiltersMiddleware.Adapter<GoodsListingEffect, GoodsListingState>(
        screenUuid = { state -> state.screenUuid },
        isFirstPageLoading = { state -> state.goodsItemsState.isFirstPageLoading },
        applyFiltersEffect = { appliedFilters ->
            GoodsListingEffect.Items.ApplyFilters(
                filters = appliedFilters
            )
        },
        requestFirstPageEffect = GoodsListingEffect.Items.FirstPage.Request
    )
