/*
 * Answers the first InitializeWithDefault effect in the effect flow with one SetInitCameraTarget
 * effect that carries a fixed default camera target, which MapReducer then stores as
 * initCameraTarget.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.useraddress.data.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

internal class SetInitLocationMiddleware :
    (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    /**
     * Built once per middleware instance, with a fixed latitude and longitude at zoom level 9.
     */
    val targetKremlin = CameraTarget(
        latLng = LatLng(latitude = 55.752319, longitude = 37.623534),
        zoom = 9f
    )

    override fun invoke(effects: Flow<SelectOnMapEffect>, states: Flow<SelectOnMapState>): Flow<SelectOnMapEffect> =
        effects
            .filterIsInstance<SelectOnMapEffect.Map.InitializeWithDefault>()
            .take(1)
            .map {
                SelectOnMapEffect.Map.SetInitCameraTarget(targetKremlin)
            }
}
