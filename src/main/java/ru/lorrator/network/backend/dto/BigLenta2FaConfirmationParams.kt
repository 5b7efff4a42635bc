/*
 * Holds a phone, a password and a confirmation code.
 */
package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson writes the code property under confirmationCode; phone and password keep their own names.
 */
class BigLenta2FaConfirmationParams(
        @SerializedName("phone")
        private val phone: String,
        @SerializedName("password")
        private val password: String,
        @SerializedName("confirmationCode")
        private val code: String
)
