/*
 * Connects the categories screen to its interactor, analytics and router. State comes straight
 * from the interactor's stateFlow, and the UI is expected to turn it into a view state with the
 * public mapper. User actions become interactor effects, analytics events or navigation commands.
 * Clearing the view model cancels the interactor, so the interactor must not be reused afterwards.
 */
package com.torletor.platform.catalog.categories

import androidx.lifecycle.ViewModel

import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.CatalogLevel
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesInteractor
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class GoodsCategoriesViewModel(
    private val interactor: GoodsCategoriesInteractor,
    private val catalogAnalytics: CatalogAnalytics,
    private val router: Router,
    val stateToViewStateMapper: Function1<GoodsCategoriesState, GoodsCategoriesViewState>
) : ViewModel(), GoodsCategoriesComponent.ViewModel {

    val stateFlow: StateFlow<GoodsCategoriesState> = interactor.stateFlow

    override fun onCleared() {
        // Cancels the interactor's coroutines when the view model is discarded, so its work does
        // not outlive the screen.
        interactor.cancel()
        super.onCleared()
    }

    fun logScreenShown(source: CatalogSource) {
        catalogAnalytics.viewCatalog(source)
    }

    /**
     * Only logs the category view with source CATALOG; any navigation to the category happens
     * elsewhere.
     */
    fun categoryItemClicked(categoryName: String, categoryId: String) =
        catalogAnalytics.viewCatalog(categoryName, categoryId, CatalogSource.CATALOG)

    fun effect(effect: GoodsCategoriesEffect) =
        interactor.effect(effect)

    fun back() = router.navigate(CatalogNavigationCommand.Back)

    /**
     * Opens search from the navigation bar at the first catalog level, passing null for the four
     * other arguments.
     */
    fun searchClicked() = router.navigate(
        CatalogNavigationCommand.OpenGoodsSearch(null, null, null, SearchSource.NAV_BAR, CatalogLevel.FIRST, null)
    )

    fun scanClicked(source: ScanSource) = router.navigate(
        CatalogNavigationCommand.OpenScan(source)
    )
}
