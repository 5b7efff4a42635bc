/*
 * Payment change body: an order id plus an optional payment type, Google Pay token and card
 * binding id.
 */
package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

class OrderPaymentTypeChange(
    @SerializedName("OrderId") private val orderId: String,
    @SerializedName("PaymentTypeId") private val paymentTypeId: String?,
    @SerializedName("GooglePay") private val googlePayToken: String?,
    @SerializedName("PaymentBindingId") private val paymentBindingId: String?
) {
    /**
     * These are body fields rather than constructor parameters, so every instance sends the same
     * success URL.
     */
    @SerializedName("PaymentSuccessUrl")
    private val successUrl: String = "lentochka://paymentSuccess"
    /**
     * The cancel URL is fixed in the same way and matches the default in CreateOrderRequest.
     */
    @SerializedName("PaymentCancelUrl")
    private val failureUrl: String = "lentochka://paymentCancel"
}
