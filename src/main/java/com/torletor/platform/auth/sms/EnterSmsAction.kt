/*
 * Inputs to the SMS-code screen: a typed code, SMS text to parse, a shown snackbar and a code
 * re-request.
 */
package com.torletor.platform.auth.sms

sealed class EnterSmsAction {

    class SetCode(
        val code: String
    ) : EnterSmsAction()

    class ParseSms(
        val sms: String
    ) : EnterSmsAction()

    object SnackbarShown : EnterSmsAction()

    object RequestCode : EnterSmsAction()
}
