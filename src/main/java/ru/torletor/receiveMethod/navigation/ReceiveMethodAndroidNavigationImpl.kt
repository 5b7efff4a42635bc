/*
 * Implements the receive-method navigation interface by forwarding every call to
 * ReceiveMethodNavigator, which chooses between fragment navigation and the app-wide navigator.
 * The edit-address and search-address screens are opened with ADD, so the current screen stays
 * underneath. My-addresses and select-on-map use the navigator's default type.
 */
package ru.torletor.receiveMethod.navigation

import androidx.fragment.app.Fragment

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.receivemethod.api.ReceiveMethodAndroidNavigation

import ru.torletor.core.navigators.FragmentNavigatorImpl
import ru.lorrator.core.navigation.Navigator

class ReceiveMethodAndroidNavigationImpl(
    private val navigator: ReceiveMethodNavigator,
    private val mainNavigator: Navigator
) : ReceiveMethodAndroidNavigation {

    override fun back() {
        navigator.back()
    }

    /**
     * The flow is exited first and checkout is opened second. Exiting also records that address
     * selection was passed.
     */
    override fun backToCheckout() {
        navigator.exit()
        mainNavigator.checkout()
    }

    override fun exit() {
        navigator.exit()
    }

    override fun navigateToEditAddress(fragment: Fragment, screenKey: String) {
        navigator.navigateTo(fragment, screenKey, FragmentNavigatorImpl.NavigationType.ADD)
    }

    override fun navigateToMyAddresses(fragment: Fragment, screenKey: String) {
        navigator.navigateTo(fragment, screenKey)
    }

    override fun navigateToSearchAddress(fragment: Fragment, screenKey: String) {
        navigator.navigateTo(fragment, screenKey, FragmentNavigatorImpl.NavigationType.ADD)
    }

    override fun navigateToSelectOnMap(fragment: Fragment, screenKey: String) {
        navigator.navigateTo(fragment, screenKey)
    }

    override fun openAuthEnterPhone(source: EnterPhoneSource) {
        navigator.navigateToAuthorizationActivity(source)
    }
}
