package ru.torletor.catalog.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.navigation.Router

import javax.inject.Provider

import ru.lorrator.core.navigation.Navigator

/**
 * Shows the catalog screens in the app's activity. Screens outside the catalog (goods details,
 * login) are handed to the Router, which is fetched on each call.
 */
class CatalogNavigator(
    private val navigator: Navigator,
    private val router: Provider<Router>,
) {

    fun back() {
        navigator.pop()
    }

    fun navigateTo(fragment: Fragment, screenKey: String) {
        navigator.replace(fragment, screenKey)
    }

    fun showDialog(dialog: DialogFragment, screenKey: String) {
        navigator.showDialog(dialog, screenKey)
    }

    fun dismissDialog(screenKey: String) {
        navigator.dismissDialog(screenKey)
    }

    fun navigateToGoodsDetails(arguments: GoodsDetailsArguments) {
        router.get().navigate(GoodsNavigationCommand.OpenGoodsDetails(arguments))
    }

    fun navigateToAuthorizationActivity(source: EnterPhoneSource) {
        router.get().navigate(AuthCommand.OpenEnterPhone(source = source))
    }
}
