/*
 * Holds a delivery check reply: whether delivery is possible, plus the zones, which default to an
 * empty list.
 */
package ru.lorrator.entity.pojo

import com.google.gson.annotations.SerializedName

data class UserAddressCheck(
        @SerializedName("CanDelivery")
        val canDelivery: Boolean = false,
        @SerializedName("Zones")
        val zones: List<ZoneItem>? = emptyList()
)
