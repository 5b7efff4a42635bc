/*
 * Holds one screen id, which Gson serializes under the JSON key bannerId rather than screenId.
 */
package ru.torletor.network.backend.dto

import com.google.gson.annotations.SerializedName

data class MarkAsWatchedParams(
    @SerializedName("bannerId")
    private val screenId: String
)
