package com.torletor.platform.auth.phone

/**
 * Inputs sent to the phone screen; SetPhone carries the digits typed so far, without the "79"
 * prefix.
 */
sealed class EnterPhoneAction {

    class SetPhone(
        val phone: String
    ) : EnterPhoneAction()

    object RequestCode : EnterPhoneAction()

    object SnackbarShown : EnterPhoneAction()

    class NavigateToWebView(
        val title: String,
        val url: String
    ) : EnterPhoneAction()
}
