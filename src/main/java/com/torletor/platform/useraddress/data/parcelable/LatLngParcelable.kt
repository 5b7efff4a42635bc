package com.torletor.platform.useraddress.data.parcelable

import com.torletor.platform.useraddress.data.LatLng

internal fun LatLng.toParcelable(): LatLngParcelable = LatLngParcelable(latitude, longitude)

internal fun LatLngParcelable.toDomain(): LatLng = LatLng(latitude, longitude)
