/*
 * One-field Gson body; the promocode string goes out under the key Code.
 */
package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

data class ApplyPromocodeRequest(
        @SerializedName("Code") private val promocode: String
)
