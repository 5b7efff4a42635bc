/*
 * Holds the phone number for an auth code request, serialized under the key phone.
 */
package ru.torletor.network.backend.dto

import com.google.gson.annotations.SerializedName

data class SendAuthCodeParams(
    @SerializedName("phone")
    private val phone: String
)
