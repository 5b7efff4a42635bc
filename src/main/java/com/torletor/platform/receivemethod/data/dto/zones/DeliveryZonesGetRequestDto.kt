/*
 * Gson-mapped request for the delivery zones inside a bounding box: the shared header goes under
 * Head and the box corners under Body.
 */
package com.torletor.platform.receivemethod.data.dto.zones

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

internal data class DeliveryZonesGetRequestDto(
    @SerializedName("Head")
    val headerDto: RestHeaderDto,
    @SerializedName("Body")
    val body: BodyDto
) {

    /**
     * Two corners of the box in lowercase JSON keys; no check here keeps each min at or below its
     * max.
     */
    data class BodyDto(
        @SerializedName("minLatitude")
        val minLatitude: Double,
        @SerializedName("minLongitude")
        val minLongitude: Double,
        @SerializedName("maxLatitude")
        val maxLatitude: Double,
        @SerializedName("maxLongitude")
        val maxLongitude: Double
    )
}
