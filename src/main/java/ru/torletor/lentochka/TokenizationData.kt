/*
 * Gson model for the tokenization data in a payment response, compared, hashed and printed by its
 * type and token fields.
 */
package ru.torletor.lentochka

import com.google.gson.annotations.SerializedName

class TokenizationData {
    @SerializedName("type")
    private lateinit var type: String
    @SerializedName("token")
    lateinit var token: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TokenizationData) return false

        if (type != other.type) return false
        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        // Both fields are lateinit, so hashing or comparing an instance whose fields Gson never
        // set throws.
        var result = type.hashCode()
        result = 31 * result + token.hashCode()
        return result
    }

    override fun toString(): String {
        return "TokenizationData(type=$type, token=$token)"
    }

}
