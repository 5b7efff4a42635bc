package com.torletor.platform.auth.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Result of "authCodeTokenGet": the session token of the logged-in user.
 */
data class AuthCodeTokenGetResponseDto(
    @SerializedName("token")
    val token: String,
)
