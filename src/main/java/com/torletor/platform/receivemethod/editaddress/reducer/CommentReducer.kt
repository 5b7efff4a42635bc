/*
 * Applies a comment edit to the address form state, keeping at most 200 characters and resetting
 * the save flow when the text changes.
 */
package com.torletor.platform.receivemethod.editaddress.reducer

import com.torletor.platform.receivemethod.editaddress.EditAddressEffect
import com.torletor.platform.receivemethod.editaddress.EditAddressState
import com.torletor.platform.receivemethod.editaddress.SaveAddressFlowStatus

internal class CommentReducer : (EditAddressEffect.Comment, EditAddressState) -> EditAddressState {

    override fun invoke(effect: EditAddressEffect.Comment, state: EditAddressState) =
        when (effect) {
            is EditAddressEffect.Comment.Changed -> state.copy(
                comment = effect.comment.take(200),
                saveAddressFlowStatus = if (state.comment != effect.comment) {
                    SaveAddressFlowStatus.NotStarted
                } else {
                    state.saveAddressFlowStatus
                },
            )
        }
}
