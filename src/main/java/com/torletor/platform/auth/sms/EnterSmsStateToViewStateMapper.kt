/*
 * Converts the raw SMS screen state into display values. It formats the phone, derives the resend
 * button's text and flags from the countdown and loading step, and turns the error into snackbar
 * text.
 */
package com.torletor.platform.auth.sms

import android.content.Context

import com.lansatec.core.ui.phone.PhoneFormatter
import com.torletor.platform.auth.R
import com.torletor.platform.auth.common.AuthErrorTextFormatter

internal class EnterSmsStateToViewStateMapper(
    private val context: Context,
    private val errorFormatter: AuthErrorTextFormatter
) : (EnterSmsState) -> EnterSmsViewState {

    override fun invoke(state: EnterSmsState): EnterSmsViewState {
        // The resend button is enabled only when the countdown is at zero and no token request is
        // running. For example, timeoutSeconds 5 keeps it disabled, while 0 with
        // LOADING_REQUEST_CODE leaves it enabled and showing its spinner.
        return EnterSmsViewState(
            enteredPhone = PhoneFormatter.formatPhone(state.enteredPhone),
            codeInput = state.code,
            isButtonEnabled = state.timeoutSeconds == 0L &&
                state.loadingState != EnterSmsLoadingState.LOADING_REQUEST_TOKEN,
            isButtonLoading = state.loadingState == EnterSmsLoadingState.LOADING_REQUEST_CODE,
            buttonText = getButtonText(state.timeoutSeconds),
            isCodeInputEnabled = state.loadingState == EnterSmsLoadingState.NOT_LOADING,
            isEnteredPhoneEnabled = state.loadingState == EnterSmsLoadingState.NOT_LOADING,
            smsCodeAreaAppearance = if (state.loadingState == EnterSmsLoadingState.LOADING_REQUEST_TOKEN) {
                // While the token request runs, a loader replaces the code input.
                SmsCodeAreaAppearance.LOADER
            } else {
                SmsCodeAreaAppearance.INPUT
            },
            snackbarText = errorFormatter.getSnackbarErrorText(state.error)
        )
    }

    private fun getButtonText(timeoutSeconds: Long): String {
        return if (timeoutSeconds == 0L) {
            context.getString(R.string.lp_auth_send_again)
        } else {
            // A non-zero countdown fills the format argument, so 30 gives the "send again in" text
            // with 30.
            context.getString(R.string.lp_auth_send_again_in_seconds, timeoutSeconds)
        }
    }
}
