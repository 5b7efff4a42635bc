/*
 * Updates the form's deletion flag and error for delete requests and failures; no branch here
 * handles a successful delete.
 */
package com.torletor.platform.receivemethod.editaddress.reducer

import com.torletor.platform.receivemethod.editaddress.EditAddressEffect
import com.torletor.platform.receivemethod.editaddress.EditAddressState

internal class DeleteReducer : (EditAddressEffect.Delete, EditAddressState) -> EditAddressState {

    override fun invoke(effect: EditAddressEffect.Delete, state: EditAddressState) =
        when (effect) {
            EditAddressEffect.Delete.Request -> state.copy(
                isDeleting = true
            )

            is EditAddressEffect.Delete.Error -> state.copy(
                isDeleting = false,
                lastRequestError = effect.error
            )
        }
}
