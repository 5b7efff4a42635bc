/*
 * Maps one zone DTO onto the domain DeliveryZone, copying fields one to one and converting each
 * point; JvmName fixes the class name Java callers see.
 */
@file:JvmName("DeliveryZonesGetResponseDtoKt")

package com.torletor.platform.receivemethod.data.dto.zones

import com.torletor.platform.receivemethod.zones.DeliveryZone

internal fun DeliveryZonesGetResponseDto.DeliveryZoneDto.toDomain(): DeliveryZone {
    return DeliveryZone(
        id = this.id,
        color = this.color,
        fillAlpha = this.fillAlpha,
        strokeAlpha = this.strokeAlpha,
        strokeColor = this.strokeColor,
        areaName = this.areaName,
        points = this.points.map {
            // map keeps the server's point order, and an empty Points list gives an empty domain
            // list.
            DeliveryZone.Point(
                id = it.id,
                areaId = it.areaId,
                longitude = it.longitude,
                latitude = it.latitude
            )
        }
    )
}
