/*
 * Connects the goods listing screen to its interactor and router. State comes straight from the
 * interactor's flow, and UI events go to the interactor as effects. Back and scan actions skip the
 * interactor and go directly to the router.
 */
package com.torletor.platform.catalog.listing

import androidx.lifecycle.ViewModel
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingInteractor
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.catalog.listing.viewstate.GoodsListingViewState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

internal class GoodsListingViewModel(
    private val interactor: GoodsListingInteractor,
    private val router: Router,
    val stateToViewStateMapper: Function1<GoodsListingState, GoodsListingViewState>
) : ViewModel(), GoodsListingComponent.ViewModel {

    /**
     * This is the interactor's own flow instance, so nothing sits between the interactor's
     * emissions and the screen.
     */
    val stateFlow: StateFlow<GoodsListingState> = interactor.stateFlow

    /**
     * Cancels the interactor's coroutine work before the base cleanup runs, so nothing keeps
     * working after the screen's model is cleared.
     */
    public override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }

    fun effect(effect: GoodsListingEffect) {
        interactor.effect(effect)
    }

    fun back() {
        router.navigate(CatalogNavigationCommand.Back)
    }

    fun scanClicked() {
        router.navigate(CatalogNavigationCommand.OpenScan(ScanSource.LISTING))
    }
}
