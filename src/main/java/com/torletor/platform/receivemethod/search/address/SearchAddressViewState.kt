/*
 * Holds everything the address search screen renders: the query text, loading flags, the
 * suggestion list with its placeholder, snackbar text and content enablement.
 */
package com.torletor.platform.receivemethod.search.address

import com.torletor.platform.receivemethod.entity.Suggestion

data class SearchAddressViewState(
    val requestText: String,
    val searchForceUpdateCounter: Int,
    val isSearchLoading: Boolean,
    val suggestions: List<Suggestion>,
    val isNoSuggestionsPlaceholderVisible: Boolean,
    val snackbarText: String,
    val isContentEnabled: Boolean,
    val isFullscreenLoaderVisible: Boolean
)
