/*
 * Carries a delivery store's market, city, division, area list and change data as read by Gson.
 * Equality covers all five fields. The setters are private, so outside code can only read the
 * values.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DeliveryStore: Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryStore) return false

        if (market != other.market) return false
        if (city != other.city) return false
        if (division != other.division) return false
        if (area != other.area) return false
        if (changeData != other.changeData) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0, and each step multiplies by 31 before adding the next field, in the
        // same order equals compares them.
        var result = market?.hashCode() ?: 0
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (division?.hashCode() ?: 0)
        result = 31 * result + (area?.hashCode() ?: 0)
        result = 31 * result + (changeData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeliveryStore(market=$market, city=$city, division=$division, area=$area, changeData=$changeData)"
    }

    @SerializedName("Market")
    var market: Market? = null
        private set

    @SerializedName("City")
    var city: City? = null
        private set

    @SerializedName("Division")
    var division: Division? = null
        private set

    @SerializedName("Area")
    private var area: List<AreaInfo>? = null

    @SerializedName("ChangeData")
    var changeData: ChangeData? = null
        private set
}
