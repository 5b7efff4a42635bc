package com.torletor.platform.auth

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.auth.sms.EnterSmsSource
import com.torletor.platform.navigation.Command

/**
 * Every subtype here needs a matching branch in AuthNavigator.execute.
 */
sealed class AuthCommand : Command {

    data class OpenEnterPhone(val source: EnterPhoneSource) : AuthCommand()

    /**
     * phoneNumber holds the digits after the "79" prefix; timeViewSeconds starts the resend timer.
     */
    data class OpenEnterSms(
        val enterSmsSource: EnterSmsSource,
        val phoneNumber: String,
        val timeViewSeconds: Int
    ) : AuthCommand()

    data class OpenWeb(val title: String, val url: String) : AuthCommand()

    object Back : AuthCommand()

    object Exit : AuthCommand()
}
