/*
 * Connects the agreements screen to its interactor. It exposes the interactor's state flow and the
 * view-state mapper, forwards actions, and sends the back command to the router.
 */
package com.torletor.platform.auth.agreements

import androidx.lifecycle.ViewModel
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.cancel

class AgreementsViewModel(
    private val dependencies: Dependencies
) : ViewModel(), AgreementsComponent.ViewModel {

    val stateFlow = dependencies.interactor.stateFlow
    val stateToViewStateMapper: (AgreementsState) -> AgreementsViewState =
        dependencies.stateToViewStateMapper

    fun action(action: AgreementsAction) {
        dependencies.interactor.action(action)
    }

    fun back() {
        dependencies.router.navigate(AuthCommand.Back)
    }

    /**
     * Cancels the interactor's coroutine scope when the view model is destroyed, so coroutines
     * launched in it stop along with the screen.
     */
    override fun onCleared() {
        dependencies.interactor.cancel()
        super.onCleared()
    }

    data class Dependencies(
        val interactor: AgreementsInteractor,
        private val dispatchers: AppDispatchers,
        val stateToViewStateMapper: (AgreementsState) ->
        AgreementsViewState,
        val router: Router
    )
}
