/*
 * Holds a location as longitude and latitude from JSON, plus a private id and areaId. Outside code
 * cannot read id or areaId, but both still take part in equality, hashing and toString.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Point : Serializable {
    @SerializedName("Id")
    private lateinit var id: String

    @SerializedName("AreaId")
    private lateinit var areaId: String

    @SerializedName("Longitude")
    var longitude: Double = 0.0
        private set

    @SerializedName("Latitude")
    var latitude: Double = 0.0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Point) return false

        if (id != other.id) return false
        if (areaId != other.areaId) return false
        if (longitude != other.longitude) return false
        if (latitude != other.latitude) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + areaId.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + latitude.hashCode()
        return result
    }

    override fun toString(): String {
        return "Point(id=$id, areaId=$areaId, longitude=$longitude, latitude=$latitude)"
    }


}
