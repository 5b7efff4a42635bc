package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.listing.android.mvi.middleware.SelectedSortTypeMiddleware
import com.torletor.platform.listing.android.repository.CatalogGoodsSortTypeLocalRepository

/**
 * isInitLoading is true only while sortingState.isInitLoading holds; the sorting button
 * callback ignores its second argument, so ApplySorting carries just the selected type.
 */
internal class SelectedSortTypeMiddlewareAdapter(
    catalogGoodsSortTypeLocalRepository: CatalogGoodsSortTypeLocalRepository
) : SelectedSortTypeMiddleware.Adapter<GoodsListingEffect, GoodsListingState>(
    sortTypeFlow = catalogGoodsSortTypeLocalRepository.selectedSortTypeFlow,
    isInitLoading = { sortingState.isInitLoading },
    initSortingLoadedEffect = { type -> GoodsListingEffect.Items.InitSortingLoaded(type) },
    applySortingEffect = { type, _ -> GoodsListingEffect.Items.ApplySorting(type) }
)
