package com.torletor.platform.auth.phone

sealed class EnterPhoneEffect {

    data class SetPhone(
        val phone: String
    ) : EnterPhoneEffect()

    /**
     * Each request goes through Start, then Success, Error, or IllegalState when the entered
     * phone is too short to be sent.
     */
    sealed class RequestCode : EnterPhoneEffect() {

        object Start : RequestCode()

        object Success : RequestCode()

        object IllegalState : RequestCode()

        data class Error(
            val error: Throwable
        ) : RequestCode()
    }

    sealed class Navigate : EnterPhoneEffect() {

        data class EnterSms(
            val timeoutSeconds: Int
        ) : Navigate()

        data class WebView(
            val title: String,
            val url: String
        ) : Navigate()
    }

    object SnackbarShown : EnterPhoneEffect()
}
