package ru.prirario.mobile.payment.sdk.core.model

/**
 * The card fields that go into the payment string.
 */
data class CardInfo(
    val pan: String,
    val cvc: String,
    val expiryMMYY: String,
    val cardHolder: String?
)
