/*
 * Forwards start and stop to both the MapView and the shared MapKit instance, calling the view
 * first each time.
 */
package com.torletor.platform.receivemethod.map.delegates

import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.mapview.MapView

class YandexMapLifecycleDelegate(
    private val mapView: MapView
) {

    private val mapKit = MapKitFactory.getInstance()

    fun onStart() {
        mapView.onStart()
        mapKit.onStart()
    }

    fun onStop() {
        mapView.onStop()
        mapKit.onStop()
    }
}
