/*
 * Holds a map camera position as a coordinate and a zoom level.
 */
package com.torletor.platform.receivemethod.entity

import com.torletor.platform.useraddress.data.LatLng

data class CameraTarget(
    val latLng: LatLng,
    val zoom: Float
)
