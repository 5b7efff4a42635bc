/*
 * Routes receive-method screens through a FragmentNavigator when a host fragment is registered as
 * the navigation context, and through the app-wide Navigator when none is. Each method checks that
 * context on every call, so setNavigationContext decides which path later calls take. Exiting
 * stores a preference that address selection was passed. Authorization opens through a router
 * command when there is no context, or as an AuthorizationActivity started from the context
 * fragment.
 */
package ru.torletor.receiveMethod.navigation

import androidx.fragment.app.Fragment

import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.navigation.Router

import javax.inject.Provider

import ru.torletor.core.navigators.FragmentNavigator
import ru.torletor.core.navigators.FragmentNavigatorImpl
import ru.torletor.for_customers.online_store.tab_surfing.TabSurfingActivity
import ru.torletor.lentochka.presentation.auth.AuthorizationActivity
import ru.lorrator.core.navigation.Navigator
import ru.lorrator.prefs.PreferencesApi

class ReceiveMethodNavigator(
    private val fragmentNavigator: FragmentNavigator,
    private val navigator: Navigator,
    private val router: Provider<Router>,
    private val preferencesApi: PreferencesApi
) {

    fun back() {
        // With no context, the flow lives on the main navigator's stack, so back pops there
        // instead.
        if (fragmentNavigator.navigationContext == null) {
            navigator.pop()
        } else {
            fragmentNavigator.back()
        }
    }

    fun exit() {
        // The flag is written before branching, so both exit paths record it.
        preferencesApi.setPassedAddressSelection(true)
        if (fragmentNavigator.navigationContext == null) {
            navigator.popToRootFragment()
        } else {
            // The first launch's address screen (the only context) replaced the start screen, so
            // popping it led nowhere: with the address chosen the app goes on to its tabs.
            fragmentNavigator.navigationContext?.let { it.startActivity(TabSurfingActivity.newIntent(it.requireContext())) }
        }
    }

    fun navigateTo(
        fragment: Fragment,
        screenKey: String,
        navigationType: FragmentNavigatorImpl.NavigationType = FragmentNavigatorImpl.NavigationType.REPLACE
    ) {
        if (fragmentNavigator.navigationContext == null) {
            // Without a context, screenKey and navigationType are ignored. The fragment always
            // replaces the current one, with the fixed "withoutNavigationBar" argument.
            navigator.replace(fragment, "withoutNavigationBar")
        } else {
            fragmentNavigator.navigateTo(
                fragment = fragment,
                screenKey = screenKey,
                navigationType = navigationType
            )
        }
    }

    fun navigateToAuthorizationActivity(source: EnterPhoneSource) {
        // The context is read once, so the null check and the startActivity call use the same
        // fragment.
        val context = fragmentNavigator.navigationContext
        if(context == null){
            router.get().navigate(AuthCommand.OpenEnterPhone(source))
        } else {
            context.startActivity(
                AuthorizationActivity.newIntent(
                    context.requireContext(),
                    source
                )
            )
        }
    }

    /**
     * Passing null sends all later calls to the main navigator path until a fragment is set again.
     */
    fun setNavigationContext(fragment: Fragment?) {
        fragmentNavigator.navigationContext = fragment
    }
}
