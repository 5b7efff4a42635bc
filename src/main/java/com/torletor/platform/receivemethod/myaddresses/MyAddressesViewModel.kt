/*
 * Exposes the my-addresses screen's state to the UI and routes its events to other objects. The
 * interactor owns the state and handles user actions. The router handles back navigation, and the
 * analytics object records when the list is shown. Clearing the view model cancels the interactor.
 */
package com.torletor.platform.receivemethod.myaddresses

import androidx.lifecycle.ViewModel

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.myadresses.MyAddressesComponent
import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class MyAddressesViewModel(
    private val dependencies: Dependencies
) : ViewModel(), MyAddressesComponent.ViewModel {

    /**
     * The interactor's own flow is exposed as-is, so the UI observes the same state the interactor
     * updates.
     */
    override val stateFlow: StateFlow<MyAddressesState> =
        dependencies.interactor.stateFlow

    /**
     * The UI applies this injected function to each emitted state to get what it renders.
     */
    override val stateToViewStateMapper: (MyAddressesState) -> MyAddressesViewState =
        dependencies.stateToViewStateMapper

    override fun action(action: MyAddressesAction) {
        dependencies.interactor.action(action)
    }

    fun back() {
        // Back navigation is sent to the router as a command.
        dependencies.router.navigate(ReceiveMethodCommand.Back)
    }

    override fun myAddressesShown(source: MyAddressesShownSource) {
        dependencies.receiveMethodAnalytics.viewAddress(source)
    }

    override fun onCleared() {
        // The interactor is a coroutine scope; stop its work with the screen.
        dependencies.interactor.cancel()
        super.onCleared()
    }

    data class Dependencies(
        val interactor: MyAddressesInteractor,
        val dispatchers: AppDispatchers,
        val stateToViewStateMapper: (MyAddressesState) -> MyAddressesViewState,
        val router: Router,
        val receiveMethodAnalytics: ReceiveMethodAnalytics
    )
}
