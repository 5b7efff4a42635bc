package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

/**
 * First step of the login by phone and password; the 2FA confirmation sends both again with the
 * code.
 */
class BigLentaAuthorizeParams(
    @SerializedName("phone")
    private val phone: String,
    @SerializedName("password")
    private val password: String
)
