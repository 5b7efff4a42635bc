/*
 * Updates the query text and screen mode for search effects. Typing and clearing keep the search
 * view with history or suggestions. MakeSearch switches to the listing and resets the listing
 * state so a first page loads from scratch. It also sets isInitLoading to true, which makes
 * handleChipsState in ItemsReducerKt refresh chips when that first page arrives.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

internal class SearchReducer : (GoodsSearchEffect.Search, GoodsSearchState) -> GoodsSearchState {
    override fun invoke(effect: GoodsSearchEffect.Search, state: GoodsSearchState): GoodsSearchState {
        return when (effect) {
            // Only Clear and MakeSearch increment searchForceUpdateCounter; plain typing in
            // SearchInput leaves it unchanged.
            GoodsSearchEffect.Search.Clear -> {
                state.copy(
                    screenFlow = GoodsSearchState.ScreenFlow.SEARCH,
                    suggestionsType = GoodsSearchState.SuggestionsType.HISTORY,
                    searchText = "",
                    searchForceUpdateCounter = state.searchForceUpdateCounter + 1,
                )
            }

            is GoodsSearchEffect.Search.SearchInput -> {
                state.copy(
                    screenFlow = GoodsSearchState.ScreenFlow.SEARCH,
                    suggestionsType = if (effect.newText.isBlank()) {
                        GoodsSearchState.SuggestionsType.HISTORY
                    } else {
                        GoodsSearchState.SuggestionsType.SUGGESTION
                    },
                    searchText = effect.newText,
                )
            }

            is GoodsSearchEffect.Search.MakeSearch -> {
                // A new search resets the selected chip, applied filters and error. It marks the
                // first page as requested and loading from the start.
                state.copy(
                    screenFlow = GoodsSearchState.ScreenFlow.LISTING,
                    suggestionsType = null,
                    searchText = effect.text,
                    searchForceUpdateCounter = state.searchForceUpdateCounter + 1,
                    chipsState = state.chipsState.copy(
                        selectedId = null,
                    ),
                    goodsItemsState = state.goodsItemsState.copy(
                        categoryId = null,
                        isFirstPageLoading = true,
                        isNextPageHasAlreadyBeenRequested = false,
                        isInitLoading = true,
                        needScrollItemsToTop = true,
                        filterSettings = null,
                    ),
                    commonError = null,
                )
            }
        }
    }
}
