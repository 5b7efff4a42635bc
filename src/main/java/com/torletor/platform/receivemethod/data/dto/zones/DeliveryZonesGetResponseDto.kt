package com.torletor.platform.receivemethod.data.dto.zones

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

internal data class DeliveryZonesGetResponseDto(
    @SerializedName("Head")
    val head: RestHeaderDto,
    @SerializedName("Body")
    val body: BodyDto
) {

    data class BodyDto(
        @SerializedName("AreaDeliveryList")
        val deliveryZones: List<DeliveryZoneDto>
    )

    /**
     * The styling and name fields are nullable with null defaults, so an absent JSON key leaves
     * them null.
     */
    data class DeliveryZoneDto(
        @SerializedName("Id")
        val id: String,
        @SerializedName("Color")
        val color: String? = null,
        @SerializedName("FillAlpha")
        val fillAlpha: Float? = null,
        @SerializedName("StrokeAlpha")
        val strokeAlpha: Float? = null,
        @SerializedName("StrokeColor")
        val strokeColor: String? = null,
        @SerializedName("AreaName")
        val areaName: String? = null,
        @SerializedName("Points")
        val points: List<PointDto>
    ) {

        data class PointDto(
            @SerializedName("Id")
            val id: String,
            @SerializedName("AreaId")
            val areaId: String,
            @SerializedName("Longitude")
            val longitude: Double,
            @SerializedName("Latitude")
            val latitude: Double
        )

    }

}
