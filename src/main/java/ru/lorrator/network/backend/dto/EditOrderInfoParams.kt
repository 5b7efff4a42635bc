/*
 * Order edit params; only orderId is required.
 */
package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

/**
 * The note, interval, replacement action and nested EditAddress are nullable, and
 * replacementActionId goes out under the key noProductActionId.
 */
data class EditOrderInfoParams(
    @SerializedName("orderId")
    private val orderId: String,
    @SerializedName("buyerNote")
    private val buyerNote: String?,
    @SerializedName("deliveryIntervalId")
    private val deliveryIntervalId: String?,
    @SerializedName("noProductActionId")
    private val replacementActionId: Int?,
    @SerializedName("address")
    private val address: EditAddress?
)
