/*
 * Display-ready form of the SMS screen built by the mapper: formatted phone, button text and
 * flags, code area mode, snackbar text.
 */
package com.torletor.platform.auth.sms

internal data class EnterSmsViewState(
    val enteredPhone: String,
    val codeInput: String,
    val isButtonEnabled: Boolean,
    val isButtonLoading: Boolean,
    val buttonText: String,
    val isCodeInputEnabled: Boolean,
    val isEnteredPhoneEnabled: Boolean,
    val smsCodeAreaAppearance: SmsCodeAreaAppearance,
    val snackbarText: String
)
