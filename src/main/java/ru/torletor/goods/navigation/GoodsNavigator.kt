/*
 * Turns goods navigation requests into calls on two back ends. Fragment moves go to Navigator as
 * replace or pop with string tags. Catalog and auth screens are sent as commands to a Router,
 * which comes from a Provider.
 */
package ru.torletor.goods.navigation

import androidx.fragment.app.Fragment

import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.navigation.Router

import javax.inject.Provider

import ru.torletor.lentochka.activity.BaseActivity
import ru.lorrator.core.navigation.Navigator

class GoodsNavigator(
    private val navigator: Navigator,
    private val router: Provider<Router>,
) {

    fun back() {
        navigator.pop()
    }

    fun exit() {
        navigator.pop()
    }

    /**
     * The tag is built exactly as in navigateTo, so the same screenKey yields a destination that
     * popToDestination can match.
     */
    fun backToDestination(screenKey: String) {
        navigator.popToDestination("${BaseActivity.Companion}.WITHOUT_ELEVATION_NAVIGATION_BAR $screenKey")
    }

    fun navigateTo(fragment: Fragment, screenKey: String) {
        navigator.replace(fragment, "${BaseActivity.Companion}.WITHOUT_ELEVATION_NAVIGATION_BAR $screenKey")
    }

    /**
     * Every fragment opened here shares the single tag "withoutNavigationBar", so these entries
     * are told apart only by their order in the stack.
     */
    fun withoutTabBarNavigateTo(fragment: Fragment) {
        navigator.replace(fragment, "withoutNavigationBar")
    }

    fun navigateToAllRelatedGoods(
        goodsCategoryId: String,
        appBarText: String?,
        listingType: CategoryAnalytics?,
        screenType: CategoryAnalytics?,
        relatedGoodsIds: List<String>
    ) {
        // The Router is taken from the Provider on each call, not held as a field.
        router.get().navigate(
            CatalogNavigationCommand.OpenGoodsListing(
                appBarText.orEmpty(),
                goodsCategoryId,
                relatedGoodsIds,
                null,
                null,
                null,
                listingType,
                screenType,
                null
            )
        )
    }

    fun navigateToAuthorizationActivity(source: EnterPhoneSource) {
        router.get().navigate(AuthCommand.OpenEnterPhone(source = source))
    }
}
