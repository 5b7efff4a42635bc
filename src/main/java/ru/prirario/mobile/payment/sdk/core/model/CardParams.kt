package ru.prirario.mobile.payment.sdk.core.model

/**
 * Card data for one token request: the order, the card fields as typed (expiry as "MM/YY") and
 * the public key of the order that encrypts them.
 */
data class CardParams(
    val mdOrder: String,
    val pan: String,
    val cvc: String,
    val expiryMMYY: String,
    val cardHolder: String?,
    val pubKey: String
)
