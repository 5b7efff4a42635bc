/*
 * Actions of the address search screen: the text is changed, cleared or finished, the address of a
 * chosen suggestion starts loading, and a snackbar has been shown.
 */
package com.torletor.platform.receivemethod.search.address

import com.torletor.platform.receivemethod.entity.Suggestion

sealed class SearchAddressAction {
    sealed class Text : SearchAddressAction() {
        data class Changed(val text: String) : Text()
        object Cleared : Text()
        object Done : Text()
    }

    sealed class QuerySuggestionAddress : SearchAddressAction() {
        data class StartLoading(val suggestion: Suggestion) : QuerySuggestionAddress()
    }

    object SnackbarShown : SearchAddressAction()
}
