/*
 * Routes the profile tab to the right screen: each time it starts, it replaces itself with the
 * authorized profile screen or the empty profile screen, depending on login state.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile

import ru.torletor.for_customers.online_store.base.flow_navigation.TabNavigationActivity
import ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.AuthorizedUserProfileFragment
import ru.torletor.for_customers.online_store.tab_surfing.profile.empty_profile.EmptyProfileFragment
import ru.lorrator.core.base.BaseFragment
import ru.lorrator.core.utils.isLoggedIn

class ProfileFragment : BaseFragment() {

    override fun onStart() {
        super.onStart()
        // This check runs in onStart, so coming back to the tab after a login or logout picks the
        // matching screen. If the activity is not a TabNavigationActivity, no navigation happens.
        if (isLoggedIn()) {
            (activity as? TabNavigationActivity<*>)?.fragmentNavigationController?.navigateForward(
                fragment = AuthorizedUserProfileFragment(),
                withoutBackStack = true
            )
        } else {
            (activity as? TabNavigationActivity<*>)?.fragmentNavigationController?.navigateForward(
                fragment = EmptyProfileFragment(),
                withoutBackStack = true
            )
        }
    }

}
