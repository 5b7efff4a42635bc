package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.cart.entity.filters.SortType
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType

/**
 * Used for InitSortingLoaded. It restarts first-page loading with sortType and sets
 * isAnySortingApplied to false.
 */
fun goodsSearchState(sortType: SortType, state: GoodsSearchState): GoodsSearchState =
    state.copy(
        goodsItemsState = state.goodsItemsState.copy(
            isInitLoading = true,
            isNextPageLoading = false,
        ),
        sortingState = state.sortingState.copy(
            isAnySortingApplied = false,
            selectedSortType = sortType,
        )
    )

/** Shows the loading item while not all items have been loaded. */
fun getNextPageLoadingItemTypeByCounts(itemsCount: Int, totalItemsCount: Int) =
    NextPageLoadingItemType.Loading.takeIf { itemsCount != totalItemsCount }

/**
 * Reads isInitLoading from the receiver, so the caller must pass the state from before the page
 * was applied.
 */
@Suppress("ComplexCondition")
fun GoodsSearchState.handleChipsState(
    goodsList: List<GoodsWithAnimation>,
    internalEffect: GoodsSearchEffect.Items.FirstPage.Loaded
): GoodsSearchState.ChipsState {
    // On initial load, chips come from the effect; otherwise the current ones are kept. They are
    // hidden and disabled, with filteredChips equal to chips.
    return if (internalEffect.isExperimentalChipsLoadEnabled) {
        val newChips = if (goodsItemsState.isInitLoading) {
            internalEffect.chips
        } else {
            chipsState.chips
        }
        chipsState.copy(
            isChipsVisible = false,
            isChipsEnabled = false,
            isChipsRefreshing = false,
            chips = newChips,
            filteredChips = newChips,
        )
    } else {
        // Chips are filtered against the loaded goods only on initial load; otherwise the previous
        // filtered list stays.
        val filteredChips = if (goodsItemsState.isInitLoading) {
            filterChips(chipsState.chips, goodsList)
        } else {
            chipsState.filteredChips
        }

        chipsState.copy(
            isChipsRefreshing = false,
            filteredChips = filteredChips,
        )
    }
}
