/*
 * Watches the effect stream for the first location-permission result reporting no grant, then
 * emits one effect to initialize the map with defaults; the state stream is unused.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class LocationPermissionNotGrantedMiddleware :
    (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> =
        effects
            .filterIsInstance<SelectOnMapEffect.LocationPermissionGranted>()
            .filter { !it.isGranted }
            .take(1)
            .map { SelectOnMapEffect.Map.InitializeWithDefault }
}
