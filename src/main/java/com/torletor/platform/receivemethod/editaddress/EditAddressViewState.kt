/*
 * Holds everything the edit-address screen shows as one immutable value: inputs, error, loading
 * and overlay flags, save-button state, snackbar text and a nested comment sheet state; each
 * change means building a new instance, for example with copy().
 */
package com.torletor.platform.receivemethod.editaddress

data class EditAddressViewState(
    val appBarTitle: String,
    val isAppBarDeleteIconVisible: Boolean,
    val address: String,
    val flatInput: String,
    val isFlatInputError: Boolean,
    val entranceInput: String,
    val isPrivateHouse: Boolean,
    val floorInput: String,
    val overlayVisible: Boolean,
    val showButtonLoading: Boolean,
    val showScreenLoading: Boolean,
    val saveButtonEnabled: Boolean,
    val commentBottomSheetState: CommentBottomSheetState,
    val snackbarText: String,
    val intercomInput: String?,
    val isEnableIntercom: Boolean
) {
    /**
     * Keeps the comment text next to its counter text, limit flag and maximum length, all stored
     * as given rather than derived from each other.
     */
    data class CommentBottomSheetState(
        val title: String,
        val comment: String,
        val countText: String,
        val maxSymbolsReached: Boolean,
        val maxLength: Int
    )
}
