package ru.torletor.network.backend.dto

import com.google.gson.annotations.SerializedName

/**
 * Result of feedbackSend: "success" tells that the backend took the rating.
 */
class FeedbackSendResponseBody(
    @SerializedName("success")
    val isSuccess: Boolean = false
)
