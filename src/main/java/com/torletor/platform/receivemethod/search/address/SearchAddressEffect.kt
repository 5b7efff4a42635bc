/*
 * Events that drive the search-address state: text edits, loading of suggestion lists, loading of
 * a chosen suggestion's address, and acknowledgement of a shown snackbar.
 */
package com.torletor.platform.receivemethod.search.address

import com.torletor.platform.receivemethod.entity.Suggestion

sealed class SearchAddressEffect {
    sealed class Text : SearchAddressEffect() {
        object Initialized : Text()
        data class Changed(val text: String) : Text()
        object Cleared : Text()
        object Done : Text()
    }

    sealed class QuerySuggestions : SearchAddressEffect() {
        object StartLoading : QuerySuggestions()
        data class Loaded(val suggestions: List<Suggestion>) : QuerySuggestions()
        /**
         * Failures carry a SearchAddressState.Error value rather than a raw exception.
         */
        data class Error(val error: SearchAddressState.Error) : QuerySuggestions()
    }

    sealed class QuerySuggestionAddress : SearchAddressEffect() {
        data class StartLoading(val suggestion: Suggestion) : QuerySuggestions()
        data class Error(val error: SearchAddressState.Error) : QuerySuggestionAddress()
    }

    object SnackbarShown : SearchAddressEffect()
}
