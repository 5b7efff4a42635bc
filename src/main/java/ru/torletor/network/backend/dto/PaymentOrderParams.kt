/*
 * Payment payload of order, token and card holder; the cardHolder field is written under the key
 * holderFullName.
 */
package ru.torletor.network.backend.dto

import com.google.gson.annotations.SerializedName

class PaymentOrderParams(
    @SerializedName("mdOrder")
    private val mdOrder: String,
    @SerializedName("seToken")
    private val seToken: String,
    @SerializedName("holderFullName")
    private val cardHolder: String
)
