/*
 * Bridges the search screen to its MVI interactor. The UI reads state from stateFlow, turns it
 * into view state with the injected mapper, and sends user actions through effect. back goes
 * through the router. Clearing the ViewModel cancels the interactor as a coroutine scope, which
 * stops its work.
 */
package com.torletor.platform.catalog.search

import androidx.lifecycle.ViewModel

import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchInteractor
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class GoodsSearchViewModel(
    private val interactor: GoodsSearchInteractor,
    private val router: Router,
    stateToViewStateMapper: (GoodsSearchState) -> GoodsSearchViewState,
) : ViewModel(), GoodsSearchComponent.ViewModel {

    /**
     * The interactor's own flow is exposed directly, so the UI observes exactly what the
     * interactor emits.
     */
    val stateFlow: StateFlow<GoodsSearchState> = interactor.stateFlow

    val stateToViewStateMapper: (GoodsSearchState) -> GoodsSearchViewState = stateToViewStateMapper

    override fun onCleared() {
        // Cancelling before super.onCleared stops the interactor's coroutines as the ViewModel
        // goes away.
        interactor.cancel()
        super.onCleared()
    }

    fun effect(effect: GoodsSearchEffect) {
        interactor.effect(effect)
    }

    fun back() {
        router.navigate(CatalogNavigationCommand.Back)
    }

}
