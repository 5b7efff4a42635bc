package ru.eltebex.chat_sdk.data.repository.api.entity

import com.google.gson.annotations.SerializedName

/**
 * Extra client data attached to the chat of [token].
 */
data class AdditionalFieldsRequest(
    @SerializedName("token") val token: String,
    @SerializedName("company_id") val companyId: String,
    @SerializedName("additional_fields") val additionalFields: Map<String, String>
)
