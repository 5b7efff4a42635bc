/*
 * Latitude and longitude bounds of a map rectangle whose delivery areas are requested.
 */
package ru.lorrator.entity.pojo.request

data class DeliveryAreaList(
    val minLat: Double,
    val maxLat: Double,
    val minLon: Double,
    val maxLon: Double,
)
