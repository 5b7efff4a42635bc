/*
 * Order id params, written under the key orderId.
 */
package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

class DeliveryIntervalsForEditOrderParams(
    @SerializedName("orderId")
    private val orderId: String
)
