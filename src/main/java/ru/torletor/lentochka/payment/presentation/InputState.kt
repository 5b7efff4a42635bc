/*
 * Card payment form state: five writable text fields, read-only progress, error and description
 * values, and a ValidationState for each text field.
 */
package ru.torletor.lentochka.payment.presentation

interface InputState {

    var cardNumber: String

    var cardExpiryDate: String

    var cvc: String

    var cardHolder: String

    var email: String

    val isProgress: Boolean

    val generalError: String

    val shouldShowEmail: Boolean

    /**
     * The only writable Boolean here; isProgress and shouldShowEmail are read-only.
     */
    var isNeedRequestFocus: Boolean

    val description: String

    val cardNumberValidation: ValidationState

    val cardExpiryDateValidation: ValidationState

    val cvvValidation: ValidationState

    val cardHolderValidation: ValidationState

    val emailValidation: ValidationState
}
