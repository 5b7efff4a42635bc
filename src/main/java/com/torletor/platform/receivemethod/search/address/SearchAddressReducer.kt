/*
 * Pure reducer: every effect produces a new SearchAddressState through copy, or the same state,
 * without mutating anything. initialState builds the starting state from the screen arguments.
 */
package com.torletor.platform.receivemethod.search.address

import kotlin.math.min

class SearchAddressReducer : (SearchAddressEffect, SearchAddressState) -> SearchAddressState {

    override fun invoke(effect: SearchAddressEffect, state: SearchAddressState): SearchAddressState = when (effect) {
        is SearchAddressEffect.Text.Initialized -> state
        is SearchAddressEffect.Text.Done -> state
        is SearchAddressEffect.Text.Changed -> state.copy(requestText = effect.text)
        is SearchAddressEffect.Text.Cleared -> state.copy(
            requestText = "",
            searchForceUpdateCounter = state.searchForceUpdateCounter + 1,
            suggestions = emptyList(),
            canShowNoSuggestionsPlaceholder = false
        )
        is SearchAddressEffect.QuerySuggestions.StartLoading -> state.copy(
            isSuggestionsLoading = true,
            error = null
        )
        is SearchAddressEffect.QuerySuggestions.Error -> state.copy(isSuggestionsLoading = false, error = effect.error)

        is SearchAddressEffect.QuerySuggestions.Loaded -> {
            // Keeps at most SUGGESTIONS_MAX_COUNT items: 25 results keep the first 10, and 3
            // results keep all 3. subList is a view over the loaded list, not a copy.
            val suggestions = effect.suggestions.subList(0, min(effect.suggestions.size, SUGGESTIONS_MAX_COUNT))
            // The placeholder flag turns true only after a load, and Cleared resets it to false.
            state.copy(
                suggestions = suggestions,
                isSuggestionsLoading = false,
                canShowNoSuggestionsPlaceholder = true
            )
        }
        is SearchAddressEffect.QuerySuggestionAddress.StartLoading -> state.copy(isAddressLoading = true, error = null)
        is SearchAddressEffect.QuerySuggestionAddress.Error -> state.copy(error = effect.error, isAddressLoading = false)
        // Clearing error makes the mapper produce an empty snackbar text again.
        SearchAddressEffect.SnackbarShown -> state.copy(error = null)
    }

    companion object {
        private const val SUGGESTIONS_MAX_COUNT = 10
        fun initialState(arguments: SearchAddressArguments): SearchAddressState = SearchAddressState(
            requestText = arguments.addressText ?: "",
            searchForceUpdateCounter = 0,
            isSuggestionsLoading = false,
            initialLatLng = arguments.latLng,
            initialVisibleRect = arguments.visibleRect,
            suggestions = emptyList(),
            canShowNoSuggestionsPlaceholder = false,
            error = null,
            isAddressLoading = false
        )
    }
}
