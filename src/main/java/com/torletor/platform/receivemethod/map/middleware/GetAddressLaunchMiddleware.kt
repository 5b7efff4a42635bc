/*
 * Each time the map camera comes to rest, this decides whether to load the address under it. Only
 * Idle camera effects are consumed. Each one is checked against the stored stop position in the
 * current state and mapped to a single GetAddress effect: TooFar, Start or Skip.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.useraddress.data.approximatelySamePosition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

/**
 * Определяет запуск загрузки адреса при проматывании карты
 */
class GetAddressLaunchMiddleware : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> {
        // mapLatest drops a decision that is still waiting on the state if a newer Idle effect
        // arrives.
        return effects.filterIsInstance<SelectOnMapEffect.Map.SetCameraState.Idle>()
            .mapLatest { idle ->
                val state = states.first()
                val mapPositionBeforeStop = state.mapPositionBeforeStop
                val latLng = idle.latLng
                // The zoom check runs first, so zoom 12.5 gives TooFar even at an unchanged
                // position.
                return@mapLatest when {
                    idle.zoom < 13f -> SelectOnMapEffect.GetAddress.TooFar
                    mapPositionBeforeStop == null -> SelectOnMapEffect.GetAddress.Start
                    mapPositionBeforeStop.approximatelySamePosition(latLng) -> SelectOnMapEffect.GetAddress.Skip
                    else -> SelectOnMapEffect.GetAddress.Start
                }
            }
    }
}
