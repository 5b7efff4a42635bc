/*
 * Computes the next EnterSmsState from an effect and the current state, with no other work. Start
 * effects set the matching loading state and clear the error. Success effects stop loading and
 * clear the error. Error effects store the error and stop loading.
 */
package com.torletor.platform.auth.sms

internal class EnterSmsReducer : (EnterSmsEffect, EnterSmsState) -> EnterSmsState {

    companion object {
        /**
         * The starting state has an empty code, is not loading and has no error.
         */
        fun initialState(enteredPhone: String, timeoutSeconds: Long): EnterSmsState {
            return EnterSmsState(
                enteredPhone = enteredPhone,
                code = "",
                timeoutSeconds = timeoutSeconds,
                loadingState = EnterSmsLoadingState.NOT_LOADING,
                error = null,
            )
        }
    }

    override fun invoke(effect: EnterSmsEffect, state: EnterSmsState): EnterSmsState {
        return when (effect) {
            is EnterSmsEffect.ParseSms -> state
            is EnterSmsEffect.SetCode -> state.copy(code = effect.code)
            is EnterSmsEffect.Timer -> state.copy(timeoutSeconds = effect.timeoutSeconds)
            EnterSmsEffect.RequestCode.Start -> state.copy(
                loadingState = EnterSmsLoadingState.LOADING_REQUEST_CODE,
                error = null
            )
            is EnterSmsEffect.RequestCode.Success -> state.copy(
                loadingState = EnterSmsLoadingState.NOT_LOADING,
                error = null
            )
            is EnterSmsEffect.RequestCode.Error -> state.copy(
                error = effect.error,
                loadingState = EnterSmsLoadingState.NOT_LOADING
            )
            is EnterSmsEffect.RequestToken.Start -> state.copy(
                loadingState = EnterSmsLoadingState.LOADING_REQUEST_TOKEN,
                error = null
            )
            EnterSmsEffect.RequestToken.Success -> state.copy(
                loadingState = EnterSmsLoadingState.NOT_LOADING,
                error = null
            )
            is EnterSmsEffect.RequestToken.Error -> state.copy(
                code = "",
                error = effect.error,
                loadingState = EnterSmsLoadingState.NOT_LOADING
            )
            // Only the error is cleared; the code and loading state stay as they are.
            EnterSmsEffect.SnackbarShown -> state.copy(error = null)
        }
    }
}
