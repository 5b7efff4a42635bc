/*
 * Holds the SMS-code screen's raw data: phone, code, countdown, loading step, error.
 */
package com.torletor.platform.auth.sms

internal data class EnterSmsState(
    val enteredPhone: String,
    val code: String,
    val timeoutSeconds: Long,
    val loadingState: EnterSmsLoadingState,
    val error: Throwable?
)
