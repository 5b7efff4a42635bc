/*
 * Turns an EditAddressState into the EditAddressViewState the screen draws. It combines the state
 * with fixed inputs given at construction: the display mode, source screen, selected address,
 * comment limit and error formatter. The state supplies the inputs and busy flags. The selected
 * address supplies the header text and the baseline that decides whether saving is allowed, and
 * localized strings come from the context.
 */
package com.torletor.platform.receivemethod.editaddress

import android.content.Context
import com.torletor.platform.receive_method.R
import com.torletor.platform.receivemethod.editaddress.AddressDetailsShownSource.ORDER_DETAILS
import com.torletor.platform.receivemethod.editaddress.EditAddressDisplayMode.CLARIFY
import com.torletor.platform.receivemethod.editaddress.EditAddressDisplayMode.EDIT
import com.torletor.platform.receivemethod.editaddress.EditAddressViewState.CommentBottomSheetState
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter
import com.torletor.platform.useraddress.data.UserAddress
import com.torletor.platform.useraddress.formatter.title

class EditAddressStateToViewStateMapper(
    private val displayMode: EditAddressDisplayMode,
    private val source: AddressDetailsShownSource,
    private val selectedAddress: UserAddress,
    private val context: Context,
    private val commentMaxLength: Int,
    private val errorFormatter: ReceiveMethodErrorTextFormatter,
) : (EditAddressState) -> EditAddressViewState {

    override operator fun invoke(state: EditAddressState): EditAddressViewState {
        // Saving and deleting both count as busy, so either one shows the overlay and disables
        // saving. Only saving shows the button loader, and only deleting shows the full-screen
        // loader.
        val isBusy = state.isSaving || state.isDeleting

        return EditAddressViewState(
            appBarTitle = getAppBarTitle(),
            isAppBarDeleteIconVisible = displayMode == EDIT && source != ORDER_DETAILS,
            overlayVisible = isBusy,
            showButtonLoading = state.isSaving,
            showScreenLoading = state.isDeleting,
            saveButtonEnabled = !isBusy && state.hasAddressChanges(),
            address = getAddress(),
            flatInput = state.flatInput,
            isFlatInputError = state.isFlatInputError,
            entranceInput = state.entranceInput,
            isPrivateHouse = state.isPrivateHouse,
            floorInput = state.floorInput,
            commentBottomSheetState = getCommentBottomSheetState(state),
            snackbarText = errorFormatter.getSnackbarErrorText(state.lastRequestError),
            intercomInput = state.intercomInput,
            isEnableIntercom = state.isEnableIntercom,
        )
    }

    /**
     * Save is enabled only when at least one field differs from the selected address. The
     * comparison is exact, so editing a value and then restoring it disables saving again, and a
     * null intercom input matches only a null stored intercom.
     */
    private fun EditAddressState.hasAddressChanges() =
        selectedAddress.flatNumber != flatInput ||
                selectedAddress.entranceNumber != entranceInput ||
                selectedAddress.flatFloor != floorInput ||
                selectedAddress.intercom != intercomInput ||
                selectedAddress.information != comment ||
                selectedAddress.isVacationHome != isPrivateHouse

    private fun getAddress() = when (displayMode) {
        EDIT -> selectedAddress.title()
        // Clarify mode shows the street and house, and falls back to the town when there is no
        // street; for example, town T with house 5 gives "T, 5".
        CLARIFY -> if (selectedAddress.streetTitle != null) {
            "${selectedAddress.streetTitle}, ${selectedAddress.houseNumber}"
        } else {
            "${selectedAddress.townTitle}, ${selectedAddress.houseNumber}"
        }
    }

    /**
     * The counter reads "12/200" for a 12-character comment with a limit of 200. The max flag is
     * set only when the length equals the limit exactly.
     */
    private fun getCommentBottomSheetState(
        state: EditAddressState,
    ) = CommentBottomSheetState(
        title = context.getString(R.string.lp_receive_method_what_is_important_to_know_delivering),
        comment = state.comment,
        countText = "${state.comment.length}/$commentMaxLength",
        maxSymbolsReached = state.comment.length == commentMaxLength,
        maxLength = commentMaxLength,
    )

    private fun getAppBarTitle() = context.getString(
        when (displayMode) {
            EDIT -> R.string.lp_receive_method_editing_an_address
            CLARIFY -> R.string.lp_receive_method_specify_the_address
        }
    )

}
