/*
 * Converts between map points and the app's LatLng, copying latitude and longitude unchanged.
 */
package com.torletor.platform.receivemethod.map.delegates

import com.torletor.platform.useraddress.data.LatLng
import com.yandex.mapkit.geometry.Point

fun Point.toLatLng(): LatLng = LatLng(latitude, longitude)

fun LatLng.toYandexMapPoint(): Point = Point(latitude, longitude)
