/*
 * A delivery zone ready to draw: outline points, fill and stroke colors with separate alphas, and
 * an optional area name.
 */
package com.torletor.platform.receivemethod.map

import com.torletor.platform.receivemethod.zones.DeliveryZone

data class ColorfulDeliveryZone(
    val id: String,
    val color: String,
    val fillAlpha: Float,
    val strokeAlpha: Float,
    val strokeColor: String,
    val areaName: String?,
    val points: List<DeliveryZone.Point>
)
