/*
 * Card id, written by Gson under the key BindingId.
 */
package ru.lorrator.network.backend.dto

import com.google.gson.annotations.SerializedName

class DeleteCreditCardRequestBody(
    @SerializedName("BindingId") private val cardId: String
) {
}
