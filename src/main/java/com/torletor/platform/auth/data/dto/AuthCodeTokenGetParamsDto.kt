/*
 * Parameters of the token request, pairing the phone with the code under the Gson keys "phone" and
 * "code".
 */
package com.torletor.platform.auth.data.dto

import com.google.gson.annotations.SerializedName

internal data class AuthCodeTokenGetParamsDto(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("code")
    val code: String,
)
