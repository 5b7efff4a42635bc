package ru.velrovio.sdk

import java.io.Serializable

/**
 * Whom the tip goes to: the recipient's phone ("+7" and ten digits), the name shown on the form
 * and the code of the store the recipient works for.
 */
data class TipsData(
    val phone: String,
    val recipientName: String,
    val storeCode: String
) : Serializable
