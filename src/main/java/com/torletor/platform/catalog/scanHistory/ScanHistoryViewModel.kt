/*
 * Acts as the scan history screen's view model: it exposes the interactor's state flow and the
 * injected state-to-view-state mapper to the view, forwards effects to the interactor and sends
 * back navigation through the router.
 */
package com.torletor.platform.catalog.scanHistory

import androidx.lifecycle.ViewModel
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryInteractor
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

internal class ScanHistoryViewModel constructor(
    private val interactor: ScanHistoryInteractor,
    private val router: Router,
    stateToViewStateMapper: (ScanHistoryState) -> ScanHistoryViewState,
) : ViewModel(), ScanHistoryComponent.ViewModel {
    val stateFlow: StateFlow<ScanHistoryState> = interactor.stateFlow
    val stateToViewStateMapper = stateToViewStateMapper

    /**
     * Cancels the interactor when the view model is cleared, before the base cleanup runs.
     */
    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }

    fun back() {
        router.navigate(CatalogNavigationCommand.Back)
    }

    fun effect(effect: ScanHistoryEffect) {
        interactor.effect(effect)
    }
}
