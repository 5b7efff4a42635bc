/*
 * Turns the first granted location-permission effect into one map effect that starts my-location
 * tracking, as a middleware taking effect and state flows; the state flow goes unused.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class LocationPermissionGrantedMiddleware :
    (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> {
        // Denials are dropped, and take(1) then completes the flow after the first grant, so later
        // grants emit nothing.
        return effects
            .filterIsInstance<SelectOnMapEffect.LocationPermissionGranted>()
            .filter { it.isGranted }
            .take(1)
            .map { SelectOnMapEffect.Map.MyLocation.Start }
    }
}
