/*
 * Holds a division name and its region as read by Gson, and compares and hashes on both fields, so
 * two instances with the same name and region are equal.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Division: Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Division) return false

        if (division != other.division) return false
        if (region != other.region) return false

        return true
    }

    override fun hashCode(): Int {
        var result = division?.hashCode() ?: 0
        result = 31 * result + (region?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Division(division=$division, region=$region)"
    }

    @SerializedName("Division")
    var division: String? = null
        private set

    @SerializedName("Region")
    private var region: String? = null
}
