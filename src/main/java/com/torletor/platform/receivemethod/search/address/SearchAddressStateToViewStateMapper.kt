/*
 * Converts a SearchAddressState into the view state. It passes most fields straight through and
 * derives a few: the empty-results placeholder flag, the snackbar text from the error, and two
 * opposite flags from isAddressLoading. Message strings come from the Android Context.
 */
package com.torletor.platform.receivemethod.search.address

import android.content.Context
import com.lansatec.core.error.android.R as ErrorR
import com.torletor.platform.receive_method.R

class SearchAddressStateToViewStateMapper(
    private val context: Context
) : (SearchAddressState) -> SearchAddressViewState {

    override fun invoke(state: SearchAddressState): SearchAddressViewState = SearchAddressViewState(
        state.requestText,
        state.searchForceUpdateCounter,
        state.isSuggestionsLoading,
        suggestions = state.suggestions,
        state.canShowNoSuggestionsPlaceholder && state.suggestions.isEmpty(),
        snackbarText = getSnackbarText(state.error),
        !state.isAddressLoading,
        state.isAddressLoading
    )

    /**
     * No error gives an empty string. Each error kind gives its own localized message.
     */
    fun getSnackbarText(e: SearchAddressState.Error?): String = when (e) {
        null -> ""
        SearchAddressState.Error.NoInternet -> context.getString(ErrorR.string.lp_core_error_android_no_internet_error_text)
        SearchAddressState.Error.Other -> context.getString(R.string.lp_receive_method_failed_to_determine_address)
    }

}
