/*
 * Holds a coordinate pair, with a factory that yields null unless both values exist and a
 * tolerance-based position comparison.
 */
package com.torletor.platform.useraddress.data

import kotlin.math.abs

data class LatLng(
    val latitude: Double,
    val longitude: Double
) {
    companion object {
        /** A point only when both coordinates are known. */
        fun create(latitude: Double?, longitude: Double?): LatLng? =
            if (latitude != null && longitude != null) LatLng(latitude, longitude) else null
    }
}

fun LatLng.approximatelySamePosition(latLng: LatLng): Boolean {
    // Each axis must differ by strictly less than 1e-7, so latitudes 55.0 and 55.00000005 match
    // while 55.0 and 55.0000002 do not.
    val tolerance = 0.0000001
    val diffLatitude = abs(latitude - latLng.latitude)
    val diffLongitude = abs(longitude - latLng.longitude)
    return diffLatitude < tolerance && diffLongitude < tolerance
}
