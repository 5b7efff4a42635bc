/*
 * Parsed reply to a coordinate check. Its body holds the zone items and the delivery flag, which
 * the mapper extension turns into UserAddressCheck.
 */
package com.torletor.platform.receivemethod.data.dto.check

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto
import com.torletor.platform.receivemethod.dto.modify.ZoneItemDto

data class UserAddressCheckResponseDto(
    @SerializedName("Head")
    val head: RestHeaderDto,
    @SerializedName("Body")
    val body: BodyDto
) {
    data class BodyDto(
        @SerializedName("Zones")
        val zones: List<ZoneItemDto>,
        @SerializedName("CanDelivery")
        val canDeliver: Boolean
    )
}
