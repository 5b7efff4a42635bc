/*
 * Exposes the interactor's state and side-effect flows to the UI, forwards user actions to the
 * interactor, sends back navigation to the router and reports screen analytics. The UI maps each
 * stateFlow value through stateToViewStateMapper itself. The interactor lives as long as this
 * ViewModel and is cancelled when it is cleared.
 */
package com.torletor.platform.auth.phone

import androidx.lifecycle.ViewModel

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.analytics.AuthAnalytics
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class EnterPhoneViewModel(
    private val dependencies: Dependencies
) : ViewModel(), EnterPhoneComponent.ViewModel {

    val stateFlow: StateFlow<EnterPhoneState> = dependencies.interactor.stateFlow
    val stateToViewStateMapper: (EnterPhoneState) -> EnterPhoneViewState = dependencies.stateToViewStateMapper
    val sideEffectsFlow: Flow<Any> = dependencies.interactor.sideEffects

    /**
     * Nothing is handled here; the interactor decides how each action changes state.
     */
    fun action(action: EnterPhoneAction) {
        dependencies.interactor.action(action)
    }

    fun back() {
        dependencies.router.navigate(AuthCommand.Back)
    }

    fun logScreenShown(source: EnterPhoneSource) {
        dependencies.authAnalytics.enterPhoneScreenShown(source)
    }

    fun logPdCollectionClicked() {
        dependencies.authAnalytics.pdCollectionClicked()
    }

    fun logPdProcessingClicked() {
        dependencies.authAnalytics.pdProcessingClicked()
    }

    override fun onCleared() {
        // Stops the interactor's work together with this screen, before the base class's own
        // cleanup.
        dependencies.interactor.cancel()
        super.onCleared()
    }

    data class Dependencies(
        val interactor: EnterPhoneInteractor,
        val dispatchers: AppDispatchers,
        val stateToViewStateMapper: (EnterPhoneState) -> EnterPhoneViewState,
        val router: Router,
        val authAnalytics: AuthAnalytics
    )
}
