/*
 * Connects the filter parameters screen to its interactor. State is read from the interactor's
 * StateFlow, and user events are passed on to it as effects. Back navigation goes through the
 * router using the catalog's Back command. Clearing the view model cancels the interactor's
 * coroutine scope.
 */
package com.torletor.platform.catalog.filterparameters

import androidx.lifecycle.ViewModel

import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.filterparameters.mvi.FilterParametersEffect
import com.torletor.platform.catalog.filterparameters.mvi.FilterParametersInteractor
import com.torletor.platform.catalog.filterparameters.mvi.FilterParametersState
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class FilterParametersViewModel(
    private val interactor: FilterParametersInteractor,
    private val router: Router,
    val stateToViewStateMapper: (FilterParametersState) -> FilterParametersViewState
) : ViewModel(), FilterParametersComponent.ViewModel {
    val stateFlow: StateFlow<FilterParametersState> = interactor.stateFlow

    override fun onCleared() {
        // Cancelling before super.onCleared stops work launched in the interactor's scope once the
        // view model is discarded.
        interactor.cancel()
        super.onCleared()
    }

    fun effect(effect: FilterParametersEffect) {
        interactor.effect(effect)
    }

    fun back() {
        router.navigate(CatalogNavigationCommand.Back)
    }
}
