package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.listing.android.mvi.middleware.AppliedFiltersMiddleware

/**
 * Binds the shared applied-filters middleware to goods listing state and effects; the filter-apply
 * request condition holds only while the first page is loading.
 */
class AppliedFiltersMiddlewareAdapter :
    AppliedFiltersMiddleware.Adapter<GoodsListingEffect, GoodsListingState>(
        screenUuid = { state -> state.screenUuid },
        requestApplyFiltersCondition = { state -> state.goodsItemsState.isFirstPageLoading },
        applyFilters = { appliedFilters ->
            GoodsListingEffect.Items.ApplyFilters(
                appliedFilters = appliedFilters
            )
        },
        firstPageByFiltersRequestEffect = GoodsListingEffect.Items.FirstPage.Request
    )
