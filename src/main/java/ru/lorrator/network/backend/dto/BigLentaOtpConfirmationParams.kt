/*
 * Phone plus confirmation code, with no password field, unlike BigLenta2FaConfirmationParams.
 */
package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

data class BigLentaOtpConfirmationParams(
    @SerializedName("phone")
    private val phone: String,
    @SerializedName("confirmationCode")
    private val code: String
)
