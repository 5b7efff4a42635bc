/*
 * Computes the phone screen's next state from each effect as a copy of the previous state.
 */
package com.torletor.platform.auth.phone

import com.torletor.platform.entity.about_service.FaqLinks

internal class EnterPhoneReducer : (EnterPhoneEffect, EnterPhoneState) -> EnterPhoneState {

    companion object {
        fun initialState(faqLinks: FaqLinks?): EnterPhoneState {
            return EnterPhoneState(
                faqLinks = faqLinks,
                phoneInput = "",
                isLoading = false,
                error = null
            )
        }
    }

    override fun invoke(effect: EnterPhoneEffect, state: EnterPhoneState): EnterPhoneState {
        // Navigation leaves the state unchanged; it is handled by the navigation middleware.
        return when (effect) {
            is EnterPhoneEffect.SetPhone -> state.copy(phoneInput = effect.phone)
            // A new request clears the old error, so a stale error isn't left in the state while
            // loading.
            EnterPhoneEffect.RequestCode.Start -> state.copy(isLoading = true, error = null)
            EnterPhoneEffect.RequestCode.Success -> state.copy(isLoading = false, error = null)
            // Only loading stops here, and any earlier error is kept.
            EnterPhoneEffect.RequestCode.IllegalState -> state.copy(isLoading = false)
            is EnterPhoneEffect.RequestCode.Error -> state.copy(isLoading = false, error = effect.error)
            is EnterPhoneEffect.Navigate -> state
            // Clearing the error after the snackbar shows keeps the same error from being shown
            // again.
            EnterPhoneEffect.SnackbarShown -> state.copy(error = null)
        }
    }
}
