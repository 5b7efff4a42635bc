/*
 * Feedback payload for one order: rating, comment and a map of selected items, each serialized by
 * Gson under its annotated key.
 */
package ru.torletor.network.backend.dto

import com.google.gson.annotations.SerializedName

data class FeedbackSendParams(
    @SerializedName("orderId")
    private val orderId: String,
    @SerializedName("rating")
    private val rating: Int,
    @SerializedName("comment")
    private val comment: String,
    @SerializedName("selectedItems")
    private val selectedItems: Map<String, String>
)
