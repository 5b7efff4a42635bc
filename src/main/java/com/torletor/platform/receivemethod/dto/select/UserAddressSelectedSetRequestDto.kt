/*
 * Gson-mapped request that marks an address as selected, sending the REST header with an integer
 * address and an optional zone type.
 */
package com.torletor.platform.receivemethod.dto.select

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

data class UserAddressSelectedSetRequestDto(
    @SerializedName("Head") val head: RestHeaderDto,
    @SerializedName("Body") val body: BodyDto
) {
    data class BodyDto(
        @SerializedName("Address") val address: Int,
        @SerializedName("ZoneType") val zoneType: String?
    )
}
