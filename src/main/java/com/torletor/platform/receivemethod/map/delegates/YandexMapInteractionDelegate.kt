/*
 * Moves the map camera and turns camera events into two callbacks. While the camera is moving,
 * onMapMoving fires. When a move finishes, onMapIdle gets the target, the zoom and the corners of
 * the visible region. The listener is added in init and is not removed anywhere in this class.
 */
package com.torletor.platform.receivemethod.map.delegates

import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.entity.LatLngRect
import com.torletor.platform.useraddress.data.LatLng
import com.yandex.mapkit.Animation
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Map

internal class YandexMapInteractionDelegate(
    private val map: Map,
    private val onMapIdle: (latLng: LatLng, zoom: Float, visibleRegion: LatLngRect) -> Unit,
    private val onMapMoving: () -> Unit
) {

    companion object {
        /**
         * A smooth move lasting 0.8 seconds.
         */
        val SMOOTH_ANIMATION = Animation(Animation.Type.SMOOTH, 0.8f)
    }

    /**
     * Kept in a field so the delegate holds a strong reference to the listener for as long as it
     * exists. It is declared before init, so it is already set when init registers it.
     */
    private val listener = CameraListener { _, cameraPosition, _, finished ->
        if (finished) {
            // The visible region is read from the map when the move ends, and only its bottom-left
            // and top-right corners are kept.
            val visibleRegion = LatLngRect(
                map.visibleRegion.bottomLeft.toLatLng(),
                map.visibleRegion.topRight.toLatLng()
            )
            onMapIdle(cameraPosition.target.toLatLng(), cameraPosition.zoom, visibleRegion)
        } else {
            onMapMoving()
        }
    }

    init {
        map.addCameraListener(listener)
    }

    fun animateCamera(cameraTarget: CameraTarget, enableAnimation: Boolean) {
        // Azimuth and tilt are fixed at 0, so every move also resets rotation and tilt.
        val cameraPosition = CameraPosition(
            cameraTarget.latLng.toYandexMapPoint(),
            cameraTarget.zoom,
            0f,
            0f
        )
        if (enableAnimation) {
            map.move(cameraPosition, SMOOTH_ANIMATION, null)
        } else {
            map.move(cameraPosition)
        }
    }
}
