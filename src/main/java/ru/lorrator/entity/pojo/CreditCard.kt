package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A saved (bound) bank card; maskedPan hides the middle digits with asterisks.
 */
data class CreditCard(
    @SerializedName("Id") val id: String? = null,
    @SerializedName("MaskedPan") val maskedPan: String? = null,
    @SerializedName("PaymentSystem") val paymentSystem: String? = null
) : Serializable
