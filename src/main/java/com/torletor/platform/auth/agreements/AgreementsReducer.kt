/*
 * Builds the next state by copying the current one and changing only isLoading and errorCode. For
 * example, LoadedError(-2) gives errorCode -2 and isLoading false. A following Load sets isLoading
 * true but keeps -2 until Loaded clears it.
 */
package com.torletor.platform.auth.agreements

class AgreementsReducer : (AgreementsEffect, AgreementsState) -> AgreementsState {
    override fun invoke(effect: AgreementsEffect, state: AgreementsState) = when (effect) {
        AgreementsEffect.Load -> state.copy(isLoading = true)
        is AgreementsEffect.LoadedError -> state.copy(
            errorCode = effect.errorCode,
            isLoading = false
        )
        AgreementsEffect.Loaded -> state.copy(errorCode = null, isLoading = false)
    }

    companion object {
        fun initialState(url: String, title: String) = AgreementsState(
            errorCode = null,
            url = url,
            title = title,
            isLoading = true
        )
    }
}
