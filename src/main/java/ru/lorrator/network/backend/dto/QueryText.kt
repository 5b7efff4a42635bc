/*
 * Gson body carrying one search string under the key queryText.
 */
package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

internal data class QueryText(
    @SerializedName("queryText")
    private val queryText: String
)
