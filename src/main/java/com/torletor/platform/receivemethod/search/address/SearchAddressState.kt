/*
 * Immutable snapshot of the search screen that the reducer produces and the mapper turns into view
 * state. It holds the query, the two loading flags, the starting map position and the capped
 * suggestion list.
 */
package com.torletor.platform.receivemethod.search.address

import com.torletor.platform.receivemethod.entity.LatLngRect
import com.torletor.platform.receivemethod.entity.Suggestion
import com.torletor.platform.useraddress.data.LatLng

data class SearchAddressState(
    val requestText: String,
    val searchForceUpdateCounter: Int,
    val isSuggestionsLoading: Boolean,
    val initialLatLng: LatLng,
    val initialVisibleRect: LatLngRect,
    val suggestions: List<Suggestion>,
    val canShowNoSuggestionsPlaceholder: Boolean,
    val error: Error?,
    val isAddressLoading: Boolean
) {

    /**
     * Only these two kinds exist, and each one maps to its own snackbar message.
     */
    sealed class Error {
        object NoInternet : Error()
        object Other : Error()
    }

}
