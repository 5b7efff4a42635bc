/*
 * Holds the phone number that Gson writes under the JSON key "phone" for the code-send request.
 */
package com.torletor.platform.auth.data.dto

import com.google.gson.annotations.SerializedName

internal data class AuthCodeSendParamsDto(
    @SerializedName("phone")
    val phone: String,
)
