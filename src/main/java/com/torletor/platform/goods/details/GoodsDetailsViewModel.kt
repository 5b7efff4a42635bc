/*
 * Keeps the goods details screen logic behind the platform ViewModel lifecycle. It hands each UI
 * action to the interactor and sends back navigation to the router. It also exposes the
 * interactor's state flow together with the mapper and toggles repository taken from Dependencies.
 */
package com.torletor.platform.goods.details

import androidx.lifecycle.ViewModel

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.toggle.TogglesRepository

import kotlinx.coroutines.cancel

class GoodsDetailsViewModel(
    private val dependencies: Dependencies
) : ViewModel(), GoodsDetailsComponent.ViewModel {

    /**
     * These three values are read once, at construction, from Dependencies.
     */
    val stateFlow = dependencies.interactor.stateFlow
    val stateToViewStateMapper = dependencies.stateToViewStateMapper
    val togglesRepository = dependencies.togglesRepository

    override fun onCleared() {
        // The interactor is a coroutine scope, so cancelling it before base cleanup stops its work
        // when the ViewModel is cleared.
        dependencies.interactor.cancel()
        super.onCleared()
    }

    fun action(action: GoodsDetailsAction) {
        dependencies.interactor.action(action)
    }

    fun back() {
        dependencies.router.navigate(GoodsNavigationCommand.Back)
    }

    data class Dependencies(
        val interactor: GoodsDetailsInteractor,
        val dispatchers: AppDispatchers,
        val stateToViewStateMapper: (GoodsDetailsState) -> GoodsDetailsViewState,
        val analytics: GoodsAnalytics,
        val router: Router,
        val togglesRepository: TogglesRepository
    )
}
