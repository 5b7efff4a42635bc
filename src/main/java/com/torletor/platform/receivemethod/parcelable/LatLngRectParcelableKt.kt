/*
 * Converts a LatLngRect to and from its parcelable form, mapping each corner with the useraddress
 * conversions and keeping south-west and north-east in place.
 */
package com.torletor.platform.receivemethod.parcelable

import com.torletor.platform.receivemethod.entity.LatLngRect
import com.torletor.platform.useraddress.data.parcelable.toDomain
import com.torletor.platform.useraddress.data.parcelable.toParcelable

fun LatLngRect.toParcelable() = LatLngRectParcelable(
    southWest.toParcelable(),
    northEast.toParcelable(),
)

fun LatLngRectParcelable.toDomain() = LatLngRect(
    southWest.toDomain(),
    northEast.toDomain(),
)
