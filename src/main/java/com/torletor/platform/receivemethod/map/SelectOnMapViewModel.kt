/*
 * Screen view model that forwards user actions to the interactor and exposes its state and
 * side-effect flows, along with the mapper used to turn each state into view state. Back
 * navigation goes through the router. Screen events go to the two analytics objects. The
 * interactor is cancelled when the view model is cleared.
 */
package com.torletor.platform.receivemethod.map

import androidx.lifecycle.ViewModel
import com.lansatec.core.analytics.user.property.UserPropertyAnalytics
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.geopopup.GeoPopupAnswer
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class SelectOnMapViewModel(
    private val dependencies: Dependencies
) : ViewModel(), SelectOnMapComponent.ViewModel {

    val stateFlow: StateFlow<SelectOnMapState> = dependencies.interactor.stateFlow
    /**
     * Exposed unapplied, so mapping is left to whoever collects stateFlow.
     */
    val stateToViewStateMapper: (SelectOnMapState) -> SelectOnMapViewState = dependencies.stateToViewStateMapper
    val sideEffectsFlow: Flow<SelectOnMapSideEffect> = dependencies.interactor.sideEffects

    override fun onCleared() {
        // The interactor is a CoroutineScope; cancelling it here ends its work together with the
        // view model's lifetime.
        dependencies.interactor.cancel()
        super.onCleared()
    }

    fun action(action: SelectOnMapAction) {
        dependencies.interactor.action(action)
    }

    fun back() {
        dependencies.router.navigate(ReceiveMethodCommand.Back)
    }

    fun unknownAddress() {
        dependencies.receiveMethodAnalytics.unknownAddress()
    }

    /**
     * Records the answer twice: as an ALLOWED or NOT_ALLOWED event and as the user's geo
     * permission property.
     */
    fun geoPopupPressed(allowed: Boolean) {
        dependencies.receiveMethodAnalytics.geoPopupPressed(
            if (allowed) {
                GeoPopupAnswer.ALLOWED
            } else {
                GeoPopupAnswer.NOT_ALLOWED
            }
        )
        dependencies.userPropertyAnalytics.setGeoPermission(allowed)
    }

    fun mapShown(source: SelectOnMapShownSource) {
        dependencies.receiveMethodAnalytics.viewMap(source)
    }

    fun geoPopupShown() {
        dependencies.receiveMethodAnalytics.geoPopupShown()
    }

    /**
     * Holds everything the view model uses, passed in as one object.
     */
    data class Dependencies(
        val interactor: SelectOnMapInteractor,
        val dispatchers: AppDispatchers,
        val stateToViewStateMapper: (SelectOnMapState) -> SelectOnMapViewState,
        val router: Router,
        val receiveMethodAnalytics: ReceiveMethodAnalytics,
        val userPropertyAnalytics: UserPropertyAnalytics
    )
}
