/*
 * State changes for the SMS-code screen: code and SMS updates, stages of the token and code
 * requests, timer values and snackbar dismissal.
 */
package com.torletor.platform.auth.sms

sealed class EnterSmsEffect {

    data class SetCode(
        val code: String
    ) : EnterSmsEffect()

    data class ParseSms(
        val sms: String
    ) : EnterSmsEffect()

    /**
     * Start carries the code being exchanged, and Error carries the Throwable that was thrown.
     */
    sealed class RequestToken : EnterSmsEffect() {

        data class Start(
            val code: String
        ) : RequestToken()

        object Success : RequestToken()

        data class Error(
            val error: Throwable
        ) : RequestToken()
    }

    sealed class RequestCode : EnterSmsEffect() {

        object Start : RequestCode()

        object Success : RequestCode()

        data class Error(
            val error: Throwable
        ) : RequestCode()
    }

    /**
     * Both subclasses override timeoutSeconds, so code can read it from any Timer without matching
     * Set or Tick.
     */
    sealed class Timer(
        open val timeoutSeconds: Long
    ) : EnterSmsEffect() {

        data class Set(
            override val timeoutSeconds: Long
        ) : Timer(timeoutSeconds)

        data class Tick(
            override val timeoutSeconds: Long
        ) : Timer(timeoutSeconds)
    }

    object SnackbarShown : EnterSmsEffect()
}
