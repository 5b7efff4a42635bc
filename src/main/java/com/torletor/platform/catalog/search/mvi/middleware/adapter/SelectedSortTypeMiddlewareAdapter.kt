/*
 * Connects the shared sort-type middleware to goods search, taking the selected sort type flow
 * from the local repository and mapping sorting events to goods search effects.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.mvi.middleware.SelectedSortTypeMiddleware
import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository

/**
 * The isInitLoading lambda reads sortingState from a GoodsSearchState receiver, and
 * applySortingEffect ignores its second argument, building ApplySorting from the sort type alone.
 */
internal class SelectedSortTypeMiddlewareAdapter(
    searchGoodsSortTypeLocalRepository: SearchGoodsSortTypeLocalRepository
) : SelectedSortTypeMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState>(
    sortTypeFlow = searchGoodsSortTypeLocalRepository.selectedSortTypeFlow,
    isInitLoading = { sortingState.isInitLoading },
    initSortingLoadedEffect = GoodsSearchEffect.Items::InitSortingLoaded,
    applySortingEffect = { sortingType, _ -> GoodsSearchEffect.Items.ApplySorting(sortType = sortingType) }
)
