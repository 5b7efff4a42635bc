package ru.prirario.mobile.payment.sdk.core.model

/**
 * A public key: its text (PEM or bare Base64 of X.509) and the cipher algorithm it is for.
 */
data class Key(
    val value: String,
    val protocol: String = "RSA"
)
