/*
 * Gson body holding two URLs, sent under the keys SuccessUrl and FailUrl.
 */
package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

class AddCreditCardRequestBody (
    @SerializedName("SuccessUrl") private val successUrl: String,
    @SerializedName("FailUrl") private val failureUrl: String
) {
}
