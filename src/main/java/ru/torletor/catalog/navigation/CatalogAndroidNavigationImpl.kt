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

    override fun dismissDialog(str: String) {
        catalogNavigator.dismissDialog(str)
    }

    override fun navigateToFilterParameters(fragment: Fragment, str: String) {
        catalogNavigator.navigateTo(fragment, str)
    }

    override fun navigateToGoodsCategories(fragment: Fragment, str: String) {
        catalogNavigator.navigateTo(fragment, str)
    }

    override fun navigateToGoodsDetails(goodsDetailsArguments: GoodsDetailsArguments) {
        catalogNavigator.navigateToGoodsDetails(goodsDetailsArguments)
    }

    override fun navigateToGoodsFilters(fragment: Fragment, str: String) {
        catalogNavigator.navigateTo(fragment, str)
    }

    override fun navigateToGoodsListing(fragment: Fragment, str: String) {
        catalogNavigator.navigateTo(fragment, str)
    }

    override fun navigateToGoodsSearch(fragment: Fragment, str: String) {
        catalogNavigator.navigateTo(fragment, str)
    }

    override fun navigateToGoodsSort(dialogFragment: DialogFragment, str: String) {
        catalogNavigator.showDialog(dialogFragment, str)
    }

    override fun navigateToGoodsSubCategories(fragment: Fragment, str: String) {
        catalogNavigator.navigateTo(fragment, str)
    }

    override fun navigateToScan(fragment: Fragment, str: String) {
        catalogNavigator.navigateTo(fragment, str)
    }

    override fun navigateToScanHistory(fragment: Fragment, str: String) {
        catalogNavigator.navigateTo(fragment, str)
    }

    override fun openAuthEnterPhone(enterPhoneSource: EnterPhoneSource) {
        catalogNavigator.navigateToAuthorizationActivity(enterPhoneSource)
    }
}
