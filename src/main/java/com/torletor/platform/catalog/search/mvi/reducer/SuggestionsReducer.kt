/*
 * Folds loaded suggestions, search history and favorites into the search state, and each result
 * replaces only its own field.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

/**
 * The when has no else branch, so every new SuggestionLoaded subtype needs its own branch here
 * before this compiles.
 */
internal class SuggestionsReducer : (GoodsSearchEffect.SuggestionLoaded, GoodsSearchState) -> GoodsSearchState {

    /**
     * Only Suggestions clears isSearchLoading. History and Favorites results leave the loading flag as
     * it was.
     */
    override fun invoke(effect: GoodsSearchEffect.SuggestionLoaded, state: GoodsSearchState): GoodsSearchState =
        when (effect) {
            is GoodsSearchEffect.SuggestionLoaded.Suggestions -> state.copy(
                isSearchLoading = false,
                suggestions = effect.suggestions
            )
            is GoodsSearchEffect.SuggestionLoaded.History -> state.copy(history = effect.history)
            is GoodsSearchEffect.SuggestionLoaded.Favorites -> state.copy(favorites = effect.favorites)
        }
}
