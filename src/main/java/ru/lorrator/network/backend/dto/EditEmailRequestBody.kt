/*
 * Email with first and last name, mapped by Gson to the keys Email, Name and Surname.
 */
package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

class EditEmailRequestBody(
    @SerializedName("Email") private val email: String,
    @SerializedName("Name") private val firstName: String,
    @SerializedName("Surname") private val lastName: String
)
