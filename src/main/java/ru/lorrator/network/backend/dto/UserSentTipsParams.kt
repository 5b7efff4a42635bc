/*
 * Gson params for sent tips: order id, recipient and amount, all as non-null strings.
 */
package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

internal data class UserSentTipsParams(
    @SerializedName("orderId")
    private val orderId: String,
    @SerializedName("tipsRecipient")
    private val tipsRecipient: String,
    @SerializedName("tipsAmount")
    private val tipsAmount: String
)
