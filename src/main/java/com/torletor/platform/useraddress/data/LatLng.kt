package com.torletor.platform.useraddress.data

import kotlin.math.abs

fun LatLng.approximatelySamePosition(latLng: LatLng): Boolean {
    // Both coordinates must differ by under 1e-7; an exact 1e-7 difference fails.
    val tolerance = 0.0000001
    val diffLatitude = abs(latitude - latLng.latitude)
    val diffLongitude = abs(longitude - latLng.longitude)
    return diffLatitude < tolerance && diffLongitude < tolerance
}
