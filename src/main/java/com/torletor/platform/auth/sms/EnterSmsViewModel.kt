/*
 * Connects the SMS screen to its interactor. The view reads the interactor's state flow and
 * converts it with the injected mapper. User actions go straight to the interactor, back
 * navigation goes to the router, and screen events go to analytics.
 */
package com.torletor.platform.auth.sms

import androidx.lifecycle.ViewModel

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.smsretriever.SmsUserConsentDetector
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.analytics.AuthAnalytics
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class EnterSmsViewModel(
    private val dependencies: Dependencies
) : ViewModel(), EnterSmsComponent.ViewModel {

    val stateFlow: StateFlow<EnterSmsState> = dependencies.interactor.stateFlow
    val stateToViewStateMapper: (EnterSmsState) -> EnterSmsViewState =
        dependencies.stateToViewStateMapper
    private val sideEffectsFlow: Flow<Any> = dependencies.interactor.sideEffects
    val smsUserConsentDetector: SmsUserConsentDetector = dependencies.smsUserConsentDetector

    override fun onCleared() {
        // Cancels the interactor as a coroutine scope so its work stops once the screen is gone,
        // before the base class finishes clearing.
        dependencies.interactor.cancel()
        super.onCleared()
    }

    fun action(action: EnterSmsAction) {
        dependencies.interactor.action(action)
    }

    fun back() {
        dependencies.router.navigate(AuthCommand.Back)
    }

    fun logScreenShown(source: EnterSmsSource) {
        dependencies.authAnalytics.enterSmsScreenShown(source)
    }

    fun logChangePhoneClicked() {
        dependencies.authAnalytics.changePhoneClicked()
    }

    /**
     * Collaborators are injected as one bundle, and the view model reads the interactor, mapper,
     * router, detector and analytics from it.
     */
    data class Dependencies(
        val interactor: EnterSmsInteractor,
        private val dispatchers: AppDispatchers,
        val stateToViewStateMapper: (EnterSmsState) -> EnterSmsViewState,
        val router: Router,
        val smsUserConsentDetector: SmsUserConsentDetector,
        val authAnalytics: AuthAnalytics
    )
}
