/*
 * Describes what the my-addresses screen renders, the output type of the view model's mapper from
 * MyAddressesState.
 */
package com.torletor.platform.receivemethod.myaddresses

import com.torletor.uikit.components.Snackbars

data class MyAddressesViewState(
    val snackbar: Snackbar,
    val isListLoading: Boolean,
    val isButtonLoading: Boolean,
    val myAddresses: List<Address>,
    val fullscreenError: FullscreenError,
    val confirmButtonEnabled: Boolean
) {
    data class Snackbar(val text: String, val icon: Snackbars.BodyStart.Icon)

    /**
     * Title and subtitle are nullable, so an error can be shown without text.
     */
    data class FullscreenError(
        val showsFullscreenError: Boolean,
        val title: String?,
        val subtitle: String?
    )
}
