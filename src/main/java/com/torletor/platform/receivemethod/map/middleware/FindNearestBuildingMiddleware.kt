/*
 * Answers each house-number check either by moving the camera to the address or by reporting the
 * address as found; mapLatest lets a newer check replace one still in progress.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.useraddress.data.approximatelySamePosition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

internal class FindNearestBuildingMiddleware() : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ) = effects.filterIsInstance<SelectOnMapEffect.GetAddress.CheckHouseNumber>()
        .mapLatest { event ->
            val address = event.address
            val latLng = address.latLng
            // The camera is moved only when the address has both a house number and coordinates
            // that are not approximately at the camera. In every other case, including null
            // coordinates, the address is returned as Success unchanged.
            if (address.houseNumber != null &&
                latLng != null &&
                !latLng.approximatelySamePosition(event.cameraLatLng)
            ) {
                // The current camera zoom is kept, so the view recenters without zooming.
                SelectOnMapEffect.Map.SetCameraTarget(
                    CameraTarget(
                        latLng,
                        zoom = event.cameraZoom
                    )
                )
            } else {
                SelectOnMapEffect.GetAddress.Success(address)
            }
        }

}
