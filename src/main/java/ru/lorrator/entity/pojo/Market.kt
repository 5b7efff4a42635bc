/*
 * Maps a market's "Alias" and "Label" keys via Gson; only alias is readable from outside, while
 * label feeds equality, hashing and text.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Market : Serializable {
    @SerializedName("Alias")
    var alias: String? = null
        private set

    @SerializedName("Label")
    private var label: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Market) return false

        if (label != other.label) return false
        if (alias != other.alias) return false

        return true
    }

    override fun hashCode(): Int {
        // Either field may be null, which hashes as 0 before the multiply-by-31 fold.
        var result = label?.hashCode() ?: 0
        result = 31 * result + (alias?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Market(label=$label, alias=$alias)"
    }
}
