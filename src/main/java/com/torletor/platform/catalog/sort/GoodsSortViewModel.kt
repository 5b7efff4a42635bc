/*
 * Connects the sort screen to its interactor: effects are passed on unchanged, state is read
 * straight from the interactor's flow, and dismissing goes through the router.
 */
package com.torletor.platform.catalog.sort

import androidx.lifecycle.ViewModel
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.sort.mvi.GoodsSortEffect
import com.torletor.platform.catalog.sort.mvi.GoodsSortInteractor
import com.torletor.platform.catalog.sort.mvi.GoodsSortState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class GoodsSortViewModel(
    private val interactor: GoodsSortInteractor,
    private val router: Router,
    val stateToViewStateMapper: Function1<GoodsSortState, GoodsSortViewState>
) : ViewModel(), GoodsSortComponent.ViewModel {

    val stateFlow: StateFlow<GoodsSortState> = interactor.stateFlow

    public override fun onCleared() {
        // Cancels the interactor's coroutines when the view model is cleared, so none of them
        // outlive the screen.
        interactor.cancel()
        super.onCleared()
    }

    fun effect(effect: GoodsSortEffect) {
        interactor.effect(effect)
    }

    fun dismiss() {
        router.navigate(CatalogNavigationCommand.DismissDialog)
    }
}
