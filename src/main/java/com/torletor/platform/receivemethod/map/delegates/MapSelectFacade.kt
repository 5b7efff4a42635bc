/*
 * Puts three delegates behind one API for the address-picking map, all working on the same
 * MapView. One forwards lifecycle calls, one moves the camera and reports when it is idle or
 * moving, and one reverse-geocodes the camera center. The camera listener is registered while the
 * facade is being built, so onMapIdle and onMapMoving can fire from then on. getAddress answers
 * later, through onGetAddressSuccess or onGetAddressError, once the search delegate responds.
 * setDeliveryZones replaces every object on the map with one polygon per zone.
 */
package com.torletor.platform.receivemethod.map.delegates

import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.entity.LatLngRect
import com.torletor.platform.receivemethod.map.ColorfulDeliveryZone
import com.torletor.platform.receivemethod.repository.YandexException
import com.torletor.platform.useraddress.data.LatLng
import com.torletor.platform.useraddress.data.UserAddress
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.mapview.MapView

/**
 * Фасад для работы с картами в выборе адреса.
 */
class MapSelectFacade(
    private val mapView: MapView,
    onMapIdle: (latLng: LatLng, zoom: Float, visibleRegion: LatLngRect) -> Unit,
    onMapMoving: () -> Unit,
    onGetAddressSuccess: (UserAddress) -> Unit,
    onGetAddressError: (YandexException) -> Unit
) {

    private val lifecycleDelegate = YandexMapLifecycleDelegate(mapView)

    private val interactionDelegate = YandexMapInteractionDelegate(mapView.map, onMapIdle, onMapMoving)

    private val searchDelegate = YandexMapSearchDelegate(
        onSuccess = { userAddress ->
            if (userAddress.houseNumber == null && userAddress.streetTitle == null) {
                onGetAddressError(YandexException.Other)
            } else {
                onGetAddressSuccess(userAddress)
            }
        },
        onError = { onGetAddressError(it) }
    )

    fun onStart() {
        lifecycleDelegate.onStart()
    }

    fun onStop() {
        lifecycleDelegate.onStop()
    }

    /**
     * @param enableAnimation - включает анимированное перемещение карты
     * */
    fun animateCamera(cameraTarget: CameraTarget, enableAnimation: Boolean) {
        interactionDelegate.animateCamera(cameraTarget, enableAnimation)
    }

    fun getAddress(userLocation: LatLng?) {
        searchDelegate.getAddress(mapView, userLocation)
    }

    fun setDeliveryZones(deliveryZones: List<ColorfulDeliveryZone>) {
        with(mapView.map.mapObjects) {
            // clear removes every map object, not only earlier zones, so each call redraws from
            // scratch. An empty list leaves the map with no objects.
            clear()
            deliveryZones.forEach { deliveryZone ->
                val zoneCoordinates = deliveryZone.points.map { Point(it.latitude, it.longitude) }
                // The ring follows the zone's points in list order. The polygon is built with an
                // empty list, so it has no inner holes.
                val linearRing = LinearRing(zoneCoordinates)
                val polygon = this.addPolygon(Polygon(linearRing, emptyList()))
                // Fill and outline take their own color string and alpha from the zone, so the two
                // can differ.
                val zoneColor = deliveryZone.deliveryZoneArgbColor(ColorType.AREA)
                val strokeZoneColor = deliveryZone.deliveryZoneArgbColor(ColorType.STROKE)
                polygon.strokeWidth = 2f
                polygon.strokeColor = strokeZoneColor
                polygon.fillColor = zoneColor
            }
        }
    }

}
