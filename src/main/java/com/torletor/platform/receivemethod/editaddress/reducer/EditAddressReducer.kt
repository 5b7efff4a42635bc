/*
 * Turns each edit-address effect into a new immutable form state. Save, comment and delete effects
 * go to the three sub-reducers held as fields, and field edits are handled inline. Each field edit
 * stores the formatted input and resets saveAddressFlowStatus to NotStarted, so an earlier save
 * result no longer applies to the changed data. The companion builds the first state from a stored
 * address.
 */
package com.torletor.platform.receivemethod.editaddress.reducer

import com.torletor.platform.receivemethod.editaddress.EditAddressDisplayMode
import com.torletor.platform.receivemethod.editaddress.EditAddressEffect
import com.torletor.platform.receivemethod.editaddress.EditAddressState
import com.torletor.platform.receivemethod.editaddress.SaveAddressFlowStatus
import com.torletor.platform.useraddress.data.UserAddress
import com.torletor.platform.useraddress.data.formattingCharsInput
import com.torletor.platform.useraddress.data.formattingDigitsInput
import com.torletor.platform.useraddress.data.getEntranceWithRemovedPrefix

internal class EditAddressReducer : (EditAddressEffect, EditAddressState) -> EditAddressState {

    private val saveReducer = SaveReducer()
    private val commentReducer = CommentReducer()
    private val deleteReducer = DeleteReducer()

    /**
     * Each branch returns a copy, and any field a branch does not name carries over unchanged.
     */
    override fun invoke(effect: EditAddressEffect, state: EditAddressState) =
        when (effect) {
            is EditAddressEffect.Save -> saveReducer(effect, state)

            is EditAddressEffect.Comment -> commentReducer(effect, state)

            is EditAddressEffect.Delete -> deleteReducer(effect, state)

            is EditAddressEffect.SetFlat -> state.copy(
                flatInput = effect.flat.formattingCharsInput(5),
                isFlatInputError = false,
                saveAddressFlowStatus = SaveAddressFlowStatus.NotStarted
            )

            is EditAddressEffect.FlatFocused -> state.copy(
                isFlatInputError = false
            )

            is EditAddressEffect.SetEntrance -> state.copy(
                entranceInput = effect.entrance.formattingCharsInput(5),
                saveAddressFlowStatus = SaveAddressFlowStatus.NotStarted
            )

            is EditAddressEffect.SetFloor -> state.copy(
                floorInput = effect.floor.formattingDigitsInput(5),
                saveAddressFlowStatus = SaveAddressFlowStatus.NotStarted
            )

            is EditAddressEffect.SetIntercom -> state.copy(
                intercomInput = effect.intercom.formattingDigitsInput(20),
                saveAddressFlowStatus = SaveAddressFlowStatus.NotStarted
            )

            is EditAddressEffect.SwitchPrivateHouseStatus -> state.copy(
                isPrivateHouse = !state.isPrivateHouse,
                saveAddressFlowStatus = SaveAddressFlowStatus.NotStarted
            )

            is EditAddressEffect.SnackbarShown -> state.copy(
                lastRequestError = null
            )
        }

    internal companion object {

        /**
         * Builds the starting state. Null flat, floor, intercom and information fields become
         * empty strings before formatting, and the comment keeps at most 200 characters, as in
         * CommentReducer. The entrance comes from getEntranceWithRemovedPrefix. No request is
         * running, and the save flow starts at NotStarted.
         */
        fun initialState(
            selectedAddress: UserAddress,
            displayMode: EditAddressDisplayMode,
            isDefault: Boolean
        ) =
            EditAddressState(
                selectedAddress.id,
                (selectedAddress.flatNumber ?: "").formattingCharsInput(
                    5
                ),
                false,
                selectedAddress.getEntranceWithRemovedPrefix(
                    5
                ),
                (selectedAddress.flatFloor ?: "").formattingDigitsInput(
                    5
                ),
                isPrivateHouse = getInitialIsPrivateHouse(
                    address = selectedAddress,
                    displayMode = displayMode
                ),
                isDeleting = false,
                isSaving = false,
                comment = (selectedAddress.information ?: "").take(200),
                null,
                saveAddressFlowStatus = SaveAddressFlowStatus.NotStarted,
                (selectedAddress.intercom ?: "").formattingDigitsInput(
                    20
                ),
                isDefault
            )

        /**
         * In EDIT mode the flag comes from the address's isVacationHome; in CLARIFY mode it always
         * starts false.
         */
        private fun getInitialIsPrivateHouse(
            address: UserAddress,
            displayMode: EditAddressDisplayMode,
        ): Boolean =
            when (displayMode) {
                EditAddressDisplayMode.EDIT -> address.isVacationHome
                EditAddressDisplayMode.CLARIFY -> false
            }
    }
}
