/*
 * Connects the goods filters screen to its interactor. State is read straight from the
 * interactor's flow, user effects are passed to it unchanged, and back navigation goes through the
 * router.
 */
package com.torletor.platform.catalog.filters

import androidx.lifecycle.ViewModel
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.filters.mvi.GoodsFiltersEffect
import com.torletor.platform.catalog.filters.mvi.GoodsFiltersInteractor
import com.torletor.platform.catalog.filters.mvi.GoodsFiltersState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class GoodsFiltersViewModel(
    private val interactor: GoodsFiltersInteractor,
    private val router: Router,
    val stateToViewStateMapper: (state: GoodsFiltersState) -> GoodsFiltersViewState
) : ViewModel(), GoodsFiltersComponent.ViewModel {

    /**
     * Holds the interactor's own flow rather than a copy, so every state change comes from the
     * interactor.
     */
    val stateFlow: StateFlow<GoodsFiltersState> = interactor.stateFlow

    override fun onCleared() {
        // The interactor is a coroutine scope and must not outlive the view model
        interactor.cancel()
        super.onCleared()
    }

    /**
     * The view model applies no logic here; the interactor decides how each effect changes state.
     */
    fun effect(effect: GoodsFiltersEffect) {
        interactor.effect(effect)
    }

    fun back() {
        // Navigation is left to the router, and state is not touched.
        router.navigate(CatalogNavigationCommand.Back)
    }
}
