/*
 * Order id with a payment type id that defaults to "1" when the caller omits it.
 */
package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

class OrderResetPaymentUrl(
    @SerializedName("Id") private val orderId: String,
    @SerializedName("PaymentTypeId") private val paymentTypeId: String = "1"
)
