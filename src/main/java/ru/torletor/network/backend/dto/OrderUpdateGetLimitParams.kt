/*
 * Carries the order id for a limit lookup, serialized under the key orderId.
 */
package ru.torletor.network.backend.dto

import com.google.gson.annotations.SerializedName

class OrderUpdateGetLimitParams(
    @SerializedName("orderId")
    private val orderId: String
)
