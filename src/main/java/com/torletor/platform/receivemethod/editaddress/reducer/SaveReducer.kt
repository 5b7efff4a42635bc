/*
 * Tracks the save request in the form state. A request raises isSaving, a sent add-address request
 * records its id in saveAddressFlowStatus, and a failure ends the request and stores its error.
 */
package com.torletor.platform.receivemethod.editaddress.reducer

import com.torletor.platform.receivemethod.editaddress.EditAddressEffect
import com.torletor.platform.receivemethod.editaddress.EditAddressState
import com.torletor.platform.receivemethod.editaddress.SaveAddressFlowStatus

internal class SaveReducer : (EditAddressEffect.Save, EditAddressState) -> EditAddressState {

    override fun invoke(effect: EditAddressEffect.Save, state: EditAddressState) =
        when (effect) {
            is EditAddressEffect.Save.Request -> state.copy(
                isSaving = true
            )

            is EditAddressEffect.Save.AddAddressRequestHasBeenSent -> state.copy(
                saveAddressFlowStatus = SaveAddressFlowStatus.AddAddressRequestHasBeenSent(
                    savedAddressesId = effect.savedAddressesId
                ),
            )

            is EditAddressEffect.Save.Error -> state.copy(
                isFlatInputError = effect.hasFlatInputError,
                isSaving = false,
                lastRequestError = effect.error,
            )
        }
}
