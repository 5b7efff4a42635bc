/*
 * Mirrors the domain coordinate pair as an Android Parcelable, with internal extensions converting
 * it in each direction.
 */
package com.torletor.platform.useraddress.data.parcelable

import android.os.Parcelable
import com.torletor.platform.useraddress.data.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class LatLngParcelable(
    val latitude: Double,
    val longitude: Double
) : Parcelable

/**
 * Copies both doubles unchanged, with no range checks.
 */
internal fun LatLng.toParcelable(): LatLngParcelable = LatLngParcelable(latitude, longitude)

internal fun LatLngParcelable.toDomain(): LatLng = LatLng(latitude, longitude)
