/*
 * Routes auth screen navigation through one of two navigators, depending on whether the activity
 * navigator currently has a navigation context. When it has one, every move except exit goes to
 * the activity navigator with the fragment and screen key. When it is null, the general navigator
 * is used instead: it starts the authorization activity for the phone screen, replaces the current
 * screen for the SMS and web screens, and pops for back. exit does nothing.
 */
package ru.torletor.auth.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import com.torletor.platform.auth.api.AuthAndroidNavigation
import com.torletor.platform.auth.phone.EnterPhoneSource
import ru.torletor.core.navigators.ActivityNavigator
import ru.torletor.lentochka.presentation.auth.AuthorizationActivity
import ru.lorrator.core.navigation.Navigator

class AuthAndroidNavigationImpl(
    private val activityNavigator: ActivityNavigator,
    private val context: Context,
    private val navigator: Navigator,
) : AuthAndroidNavigation {

    override fun navigateToEnterPhone(fragment: Fragment, screenKey: String) {
        if (activityNavigator.navigationContext == null) {
            // Picks the source whose name equals the fragment's SOURCE_ARG argument as a string; a
            // missing argument or no match falls back to MAP.
            val authSource = enumValues<EnterPhoneSource>()
                .firstOrNull { it.name == fragment.arguments?.get("SOURCE_ARG").toString() }
                ?: EnterPhoneSource.MAP
            navigator.startActivity(AuthorizationActivity.newIntent(context, authSource))
        } else {
            activityNavigator.navigateTo(fragment, screenKey)
        }
    }

    override fun navigateToEnterSms(fragment: Fragment, screenKey: String) {
        if (activityNavigator.navigationContext == null) {
            navigator.replace(fragment)
        } else {
            activityNavigator.navigateTo(fragment, screenKey)
        }
    }

    override fun navigateToWeb(fragment: Fragment, screenKey: String) {
        if (activityNavigator.navigationContext == null) {
            navigator.replace(fragment)
        } else {
            activityNavigator.navigateTo(fragment, screenKey)
        }
    }
    override fun exit() = Unit
    override fun back() {
        if (activityNavigator.navigationContext == null) {
            navigator.pop()
        } else {
            activityNavigator.back()
        }
    }

}
