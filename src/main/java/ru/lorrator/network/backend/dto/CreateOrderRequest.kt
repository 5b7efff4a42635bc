/*
 * Order-creation body with a payment type, an optional card binding id and a strict-mode flag.
 */
package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

class CreateOrderRequest(
    @SerializedName("PaymentTypeId") private val paymentTypeId: String,
    @SerializedName("PaymentBindingId") private val paymentBindingId: String?,
    @SerializedName("StrictMode") private val isStrictMode: Boolean,
    @SerializedName("PaymentSuccessUrl") private val paymentSuccessUrl: String = "lentochka://paymentSuccess",
    @SerializedName("PaymentCancelUrl") private val paymentFailureUrl: String = "lentochka://paymentCancel"
)
