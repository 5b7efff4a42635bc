package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.listing.android.mvi.middleware.SelectedSortTypeMiddleware
import com.torletor.platform.listing.android.repository.CatalogGoodsSortTypeLocalRepository

/**
 * needToLoadingSortType is true only while sortingState.isInitLoading holds; the sorting button
 * callback ignores its second argument, so ApplySorting carries just the selected type.
 */
class SelectedSortTypeMiddlewareAdapter(
    catalogGoodsSortTypeLocalRepository: CatalogGoodsSortTypeLocalRepository
) : SelectedSortTypeMiddleware.Adapter<GoodsListingEffect, GoodsListingState>(
    sortTypeFlow = catalogGoodsSortTypeLocalRepository.selectedSortTypeFlow,
    needToLoadingSortType = { state -> state.sortingState.isInitLoading },
    sortTypeUpdated = { type -> GoodsListingEffect.Items.InitSortingLoaded(type) },
    sortingButtonClicked = { type, _ -> GoodsListingEffect.Items.ApplySorting(type) }
)
