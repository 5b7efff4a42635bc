/*
 * Android ViewModel for the search-address screen. It forwards UI actions to the interactor,
 * exposes the raw state and the mapper for the view to apply, logs two analytics events and
 * navigates back through the router. When the ViewModel is cleared it cancels the interactor's
 * coroutine scope.
 */
package com.torletor.platform.receivemethod.search.address

import androidx.lifecycle.ViewModel
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class SearchAddressViewModel(
    private val interactor: SearchAddressInteractor,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val router: Router,
    internal val stateToViewStateMapper: (SearchAddressState) -> SearchAddressViewState
) : ViewModel(), SearchAddressComponent.ViewModel {

    /**
     * Raw domain state; the view applies stateToViewStateMapper itself.
     */
    internal val stateFlow: StateFlow<SearchAddressState> = interactor.stateFlow

    override fun onCleared() {
        // The interactor is cancelled through the coroutines CoroutineScope.cancel extension
        // before the base cleanup runs.
        interactor.cancel()
        super.onCleared()
    }

    fun action(action: SearchAddressAction) =
        interactor.action(action)

    fun searchAddressShown() {
        receiveMethodAnalytics.searchAddressShown()
    }

    fun logAddressPressed() {
        receiveMethodAnalytics.searchAddressPressed()
    }

    fun back() {
        router.navigate(ReceiveMethodCommand.Back)
    }

}
