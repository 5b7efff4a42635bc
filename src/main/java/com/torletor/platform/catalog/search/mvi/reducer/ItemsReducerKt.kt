/*
 * Holds the helpers ItemsReducer calls to restart loading with a sort type, to decide on the
 * next-page loading item and to update chips after a first page arrives.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.cart.entity.filters.SortType
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType

/**
 * Used for InitSortingLoaded. It restarts first-page loading with sortType and marks the sorting
 * as loaded.
 */
fun goodsSearchState(sortType: SortType, state: GoodsSearchState): GoodsSearchState =
    state.copy(
        goodsItemsState = state.goodsItemsState.copy(
            isFirstPageLoading = true,
            isNextPageHasAlreadyBeenRequested = false,
        ),
        sortingState = state.sortingState.copy(
            isInitLoading = false,
            sortType = sortType,
        )
    )

/** Shows the loading item while fewer items than the total have been loaded. */
fun getNextPageLoadingItemTypeByCounts(itemsCount: Int, totalItemsCount: Int) =
    NextPageLoadingItemType.Loading.takeIf { itemsCount < totalItemsCount }

/**
 * goodsList is read only when experimental chip loading is off; otherwise the chips come from the
 * effect or the current chipsState.
 */
@Suppress("ComplexCondition")
fun GoodsSearchState.handleChipsState(
    goodsList: List<GoodsWithAnimation>,
    internalEffect: GoodsSearchEffect.Items.FirstPage.Loaded
): GoodsSearchState.ChipsState {
    return if (internalEffect.isExperimentalChipsLoadEnabled) {
        // Chips from the effect replace the current ones only during initial loading. Either way,
        // the same list becomes both chips and filteredChips, and the three chip flags set here
        // are cleared.
        val newChips = if (goodsItemsState.isInitLoading) {
            internalEffect.chips
        } else {
            chipsState.chips
        }
        chipsState.copy(
            isChipsLoading = false,
            isInitLoading = false,
            chipsSelectingInProcess = false,
            chips = newChips,
            filteredChips = newChips,
        )
    } else {
        // The chip list itself is never changed here. ChipsReducerKt.filterChips recomputes
        // filteredChips from it and the loaded goods, but only during initial loading; otherwise
        // the old filteredChips are kept.
        val filteredChips = if (goodsItemsState.isInitLoading) {
            ChipsReducerKt.filterChips(chipsState.chips, goodsList)
        } else {
            chipsState.filteredChips
        }

        chipsState.copy(
            chipsSelectingInProcess = false,
            filteredChips = filteredChips,
        )
    }
}
