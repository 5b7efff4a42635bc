/*
 * Holds one immutable snapshot of the card-entry screen: the raw text of each input field with its
 * own validation state, plus flags for the email field, progress, focus, an error message and a
 * description. Each change replaces the whole snapshot through copy().
 */
package ru.torletor.lentochka.payment.presentation

data class PaymentScreenState(
    val cardNumber: String = "",
    val cardNumberValidation: ValidationState = ValidationState.UNDEFINED,
    val cardExpiryDate: String = "",
    val cardExpiryValidation: ValidationState = ValidationState.UNDEFINED,
    val cvc: String = "",
    val cvcValidation: ValidationState = ValidationState.UNDEFINED,
    val cardHolder: String = "",
    val cardHolderValidation: ValidationState = ValidationState.UNDEFINED,
    val email: String = "",
    val emailValidation: ValidationState = ValidationState.UNDEFINED,

    val shouldShowEmail: Boolean = false,
    val generalError: String = "",
    val isProgress: Boolean = false,
    val description: String = "",
    val isNeedRequestFocus: Boolean = false
)
