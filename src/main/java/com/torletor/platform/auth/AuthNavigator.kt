/*
 * Turns auth navigation commands into screen changes through AuthAndroidNavigation. canExecute is
 * the gate and execute assumes it passed. Each open command builds its fragment from the command's
 * fields. For example, OpenEnterSms with timeViewSeconds 60 becomes a timeout of 60L.
 */
package com.torletor.platform.auth

import com.torletor.platform.auth.agreements.WebViewFragment
import com.torletor.platform.auth.api.AuthAndroidNavigation
import com.torletor.platform.auth.phone.EnterPhoneFragment
import com.torletor.platform.auth.sms.EnterSmsFragment
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator

/**
 * Handles only AuthCommand. Each screen is built here and passed on under its fragment class's
 * simple name.
 */
class AuthNavigator(
    private val androidNavigation: AuthAndroidNavigation
) : Navigator {

    override fun canExecute(command: Command) = command is AuthCommand

    override fun execute(command: Command) {
        // The cast throws ClassCastException for a non-auth command, so callers must check
        // canExecute first.
        when (val authCommand = command as AuthCommand) {
            is AuthCommand.OpenEnterPhone -> androidNavigation.navigateToEnterPhone(
                EnterPhoneFragment.newInstance(authCommand.source),
                EnterPhoneFragment::class.java.simpleName
            )
            is AuthCommand.OpenEnterSms -> androidNavigation.navigateToEnterSms(
                EnterSmsFragment.newInstance(
                    source = authCommand.enterSmsSource,
                    enteredPhone = authCommand.phoneNumber,
                    timeoutSeconds = authCommand.timeViewSeconds.toLong()
                ),
                EnterSmsFragment::class.java.simpleName
            )
            is AuthCommand.OpenWeb -> androidNavigation.navigateToWeb(
                WebViewFragment.newInstance(title = authCommand.title, url = authCommand.url),
                WebViewFragment::class.java.simpleName
            )
            // Back and Exit are objects, so they are matched by equality without is, and carry no
            // data.
            AuthCommand.Back -> androidNavigation.back()
            AuthCommand.Exit -> androidNavigation.exit()
        }
    }
}
