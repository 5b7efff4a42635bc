/*
 * Gson model of a payment method's data, with equality, hash code and string form written by hand
 * from the description and the nested tokenization data.
 */
package ru.torletor.lentochka

import com.google.gson.annotations.SerializedName

class PaymentMethodData {
    @SerializedName("description")
    private val description: String = ""
    @SerializedName("tokenizationData")
    val tokenizationData: PaymentMethodData.TokenizationData? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentMethodData) return false

        if (description != other.description) return false
        // TokenizationData doesn't override equals, so this compares the nested objects by
        // reference; two parsed copies with the same token are unequal.
        if (tokenizationData != other.tokenizationData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = description.hashCode()
        // Uses the usual 31-multiplier combination; a null tokenizationData contributes 0.
        result = 31 * result + (tokenizationData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentMethodData(description=$description, tokenizationData=$tokenizationData)"
    }

    class TokenizationData {
        @SerializedName("type")
        val type: String = ""
        @SerializedName("token")
        val token: String = ""
    }
}
