/*
 * Holds a delivery zone: optional fill and stroke styling, an optional area name, and its
 * coordinate points, each carrying an area id.
 */
package com.torletor.platform.receivemethod.zones

data class DeliveryZone(
    val id: String,
    val color: String?,
    val fillAlpha: Float?,
    val strokeAlpha: Float?,
    val strokeColor: String?,
    val areaName: String?,
    val points: List<Point>
) {

    data class Point(
        val id: String,
        val areaId: String,
        val longitude: Double,
        val latitude: Double
    )
}
