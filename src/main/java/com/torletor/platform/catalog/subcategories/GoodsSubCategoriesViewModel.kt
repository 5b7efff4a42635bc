/*
 * Connects the subcategories screen to its interactor and router. State is exposed straight from
 * the interactor, and UI events are passed on through effect. The back, search and scan clicks
 * each send one navigation command. The interactor is cancelled when the ViewModel is cleared.
 */
package com.torletor.platform.catalog.subcategories

import androidx.lifecycle.ViewModel

import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.CatalogLevel
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesInteractor
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesState
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class GoodsSubCategoriesViewModel(
    private val interactor: GoodsSubCategoriesInteractor,
    private val router: Router,
    private val arguments: GoodsSubCategoriesArguments,
    val stateToViewStateMapper: (GoodsSubCategoriesState) -> GoodsSubCategoriesViewState
) : ViewModel(),
    GoodsSubCategoriesComponent.ViewModel {

    val stateFlow: StateFlow<GoodsSubCategoriesState> = interactor.stateFlow

    override fun onCleared() {
        // The interactor is cancelled as a coroutine scope, so its work stops when the ViewModel
        // is cleared.
        interactor.cancel()
        super.onCleared()
    }

    fun effect(effect: GoodsSubCategoriesEffect) {
        interactor.effect(effect)
    }

    fun back() {
        router.navigate(CatalogNavigationCommand.Back)
    }

    /**
     * Opens search with this screen's category analytics, the nav bar as the source and the second
     * catalog level.
     */
    fun searchClicked() {
        router.navigate(
            command = CatalogNavigationCommand.OpenGoodsSearch(
                arguments.categoryAnalytics,
                null,
                null,
                SearchSource.NAV_BAR,
                CatalogLevel.SECOND,
                null
            )
        )
    }

    /**
     * The scan source is fixed to catalog level 2.
     */
    fun scanClicked() {
        router.navigate(
            command = CatalogNavigationCommand.OpenScan(ScanSource.CATALOG_LEVEL_2)
        )
    }
}
