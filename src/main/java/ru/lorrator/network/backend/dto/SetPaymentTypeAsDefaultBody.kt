/*
 * Gson body naming a payment type to make default, with an optional card under BindingId.
 */
package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

internal class SetPaymentTypeAsDefaultBody(
    @SerializedName("PaymentTypeId")
    private val paymentTypeId: String,
    @SerializedName("BindingId")
    private val cardId: String?
)
