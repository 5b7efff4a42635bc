/*
 * Gson params for a survey result: a score, a default score and an optional comment.
 */
package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

internal data class SurveySendResultParam(
    @SerializedName("score")
    private val score: Int,
    @SerializedName("defaultScore")
    private val defaultScore: Int,
    @SerializedName("comment")
    private val comment: String?
)
