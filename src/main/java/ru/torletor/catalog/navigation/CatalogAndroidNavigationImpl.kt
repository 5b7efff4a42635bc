/*
 * Forwards each catalog navigation call to CatalogNavigator. Most catalog screens go through
 * navigateTo, which replaces the current screen. The sort screen is shown as a dialog instead,
 * while goods details and the phone login go through the Router.
 */
package ru.torletor.catalog.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.catalog.api.CatalogAndroidNavigation
import com.torletor.platform.goods.GoodsDetailsArguments

/**
 * Adapts the catalog screens' navigation calls onto CatalogNavigator.
 */
class CatalogAndroidNavigationImpl(private val catalogNavigator: CatalogNavigator) : CatalogAndroidNavigation {

    override fun back() {
        catalogNavigator.back()
    }

    override fun dismissDialog(screenKey: String) {
        catalogNavigator.dismissDialog(screenKey)
    }

    /**
     * Filter parameters, categories, filters, listing, search, subcategories, scan and scan
     * history all take this same path, with fragment and screenKey passed on unchanged.
     */
    override fun navigateToFilterParameters(fragment: Fragment, screenKey: String) {
        catalogNavigator.navigateTo(fragment, screenKey)
    }

    override fun navigateToGoodsCategories(fragment: Fragment, screenKey: String) {
        catalogNavigator.navigateTo(fragment, screenKey)
    }

    /**
     * Goods details go through the Router as an OpenGoodsDetails command, not through the fragment
     * navigator.
     */
    override fun navigateToGoodsDetails(goodsDetailsArguments: GoodsDetailsArguments) {
        catalogNavigator.navigateToGoodsDetails(goodsDetailsArguments)
    }

    override fun navigateToGoodsFilters(fragment: Fragment, screenKey: String) {
        catalogNavigator.navigateTo(fragment, screenKey)
    }

    override fun navigateToGoodsListing(fragment: Fragment, screenKey: String) {
        catalogNavigator.navigateTo(fragment, screenKey)
    }

    override fun navigateToGoodsSearch(fragment: Fragment, screenKey: String) {
        catalogNavigator.navigateTo(fragment, screenKey)
    }

    /**
     * The sort screen goes to showDialog rather than replacing the current screen; dismissDialog
     * takes a screenKey in the same way.
     */
    override fun navigateToGoodsSort(dialogFragment: DialogFragment, screenKey: String) {
        catalogNavigator.showDialog(dialogFragment, screenKey)
    }

    override fun navigateToGoodsSubCategories(fragment: Fragment, screenKey: String) {
        catalogNavigator.navigateTo(fragment, screenKey)
    }

    override fun navigateToScan(fragment: Fragment, screenKey: String) {
        catalogNavigator.navigateTo(fragment, screenKey)
    }

    override fun navigateToScanHistory(fragment: Fragment, screenKey: String) {
        catalogNavigator.navigateTo(fragment, screenKey)
    }

    /**
     * Opens the phone entry step through the Router as an OpenEnterPhone command, passing
     * enterPhoneSource on unchanged.
     */
    override fun openAuthEnterPhone(enterPhoneSource: EnterPhoneSource) {
        catalogNavigator.navigateToAuthorizationActivity(enterPhoneSource)
    }
}
