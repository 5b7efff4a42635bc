/*
 * A thin ViewModel that exposes the interactor's state flow and forwards every user action to the
 * interactor. It also handles back navigation and analytics, and it publicly exposes the mapper
 * that turns each state into a view state.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.lifecycle.ViewModel
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class EditAddressViewModel(
    private val interactor: EditAddressInteractor,
    private val router: Router,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    val stateToViewStateMapper: (EditAddressState) -> EditAddressViewState,
) : ViewModel(), EditAddressComponent.ViewModel {

    val stateFlow: StateFlow<EditAddressState> = interactor.stateFlow

    /**
     * The interactor is cancelled as a coroutine scope when the ViewModel is cleared, which stops
     * its work before the base cleanup runs.
     */
    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }

    fun action(action: EditAddressAction) {
        interactor.action(action)
    }

    fun back() {
        router.navigate(ReceiveMethodCommand.Back)
    }

    fun addressDetailsShown(source: AddressDetailsShownSource) {
        receiveMethodAnalytics.addressDetailsShown(source)
    }

}
