/*
 * A city with its region and area, read by Gson; each may be null.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class City(
    @SerializedName("City") val city: String? = null,
    @SerializedName("Region") val region: String? = null,
    @SerializedName("Area") val area: String? = null
) : Serializable
