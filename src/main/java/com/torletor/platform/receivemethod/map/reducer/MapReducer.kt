/*
 * Turns each map effect and the current state into the next state, either returning the state
 * untouched or a copy with a few fields replaced. Camera effects run in a cycle: SetCameraTarget
 * stores an expected target, Moving clears it and marks the camera as moving, and Idle records the
 * settled target and visible rect. initCameraTarget is a one-shot value, set by
 * SetInitCameraTarget and cleared by InitCameraTargetHasBeenSet.
 */
package com.torletor.platform.receivemethod.map.reducer

import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.map.SelectOnMapCameraState
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState

internal class MapReducer :
    (SelectOnMapEffect.Map, SelectOnMapState) -> SelectOnMapState {

    override fun invoke(
        effect: SelectOnMapEffect.Map,
        state: SelectOnMapState
    ): SelectOnMapState =
        when (effect) {
            // These Start and Error effects carry no data that this reducer keeps, so the state
            // passes through unchanged.
            SelectOnMapEffect.Map.InitializeWithDefault,
            SelectOnMapEffect.Map.MyLocation.Start,
            SelectOnMapEffect.Map.MyLocation.Error,
            is SelectOnMapEffect.Map.DisplayDeliveryZones.Start,
            SelectOnMapEffect.Map.DisplayDeliveryZones.Error -> state

            is SelectOnMapEffect.Map.SetCameraState.Idle -> state.copy(
                cameraState = SelectOnMapCameraState.IDLE,
                lastCameraTarget = CameraTarget(
                    latLng = effect.latLng,
                    zoom = effect.zoom
                ),
                lastIdleVisibleRect = effect.visibleRect,
            )

            // Dropping expectedCameraTarget here means a requested target stays in state only
            // until the camera next starts moving.
            SelectOnMapEffect.Map.SetCameraState.Moving -> state.copy(
                cameraState = SelectOnMapCameraState.MOVING,
                expectedCameraTarget = null,
            )

            is SelectOnMapEffect.Map.SetCameraTarget -> state.copy(
                expectedCameraTarget = effect.cameraTarget,
            )

            is SelectOnMapEffect.Map.SetInitCameraTarget -> state.copy(
                initCameraTarget = effect.cameraTarget,
            )

            SelectOnMapEffect.Map.InitCameraTargetHasBeenSet -> state.copy(
                initCameraTarget = null,
            )

            is SelectOnMapEffect.Map.MyLocation.Success -> state.copy(
                currentUserLocation = effect.latLng,
            )

            is SelectOnMapEffect.Map.DisplayDeliveryZones.Success -> state.copy(
                deliveryZones = effect.deliveryZones,
            )

            SelectOnMapEffect.Map.DisplayDeliveryZones.Skip -> state
            // Stores the current user location, not the camera target; ReceiveMethodReducer sets
            // this back to null when a receive-methods request succeeds, fails or is skipped.
            SelectOnMapEffect.Map.RememberMapPosition -> state.copy(
                mapPositionBeforeStop = state.currentUserLocation
            )
        }
}
