/*
 * Holds a map bounding box given by its south-west and north-east corners.
 */
package com.torletor.platform.receivemethod.entity

import com.torletor.platform.useraddress.data.LatLng

data class LatLngRect(
    val southWest: LatLng,
    val northEast: LatLng
)
