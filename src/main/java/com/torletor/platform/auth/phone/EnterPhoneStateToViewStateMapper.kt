/*
 * Converts the phone screen state into what the UI draws: typing is locked while loading, and the
 * button turns on only at exactly nine characters.
 */
package com.torletor.platform.auth.phone

import com.torletor.platform.auth.common.AuthErrorTextFormatter

internal class EnterPhoneStateToViewStateMapper(
    private val errorFormatter: AuthErrorTextFormatter
) : Function1<EnterPhoneState, EnterPhoneViewState> {
    override fun invoke(state: EnterPhoneState): EnterPhoneViewState {
        // Because the check is equality, both an eight-character and a ten-character input leave
        // the button disabled.
        return EnterPhoneViewState(
            faqLinks = state.faqLinks,
            phoneInput = state.phoneInput,
            isTextInputEnabled = !state.isLoading,
            isButtonEnabled = state.phoneInput.length == 9,
            isLoading = state.isLoading,
            snackbarText = errorFormatter.getSnackbarErrorText(state.error)
        )
    }
}
