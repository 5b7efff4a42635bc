/*
 * Request for a delivery check of a single point. The coordinates go under "Body.Latitude" and
 * "Body.Longitude", next to the "Head" header. The private fields serve only serialization.
 */
package com.torletor.platform.receivemethod.data.dto.check

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

data class UserAddressCheckRequestDto(
    @SerializedName("Head")
    private val head: RestHeaderDto,
    @SerializedName("Body")
    private val body: BodyDto
) {
    data class BodyDto(
        @SerializedName("Latitude")
        private val latitude: Double,
        @SerializedName("Longitude")
        private val longitude: Double
    )
}
