/*
 * Turns each MyLocation.Start effect into follow-up effects, judged against one snapshot of the
 * current state. Missing permission asks for the app settings dialog, and disabled location
 * settings trigger a settings check. Otherwise it looks up the location, trying the last known one
 * before a fresh one, and emits success plus camera target effects, or an error. Because of
 * transformLatest, a new Start cancels any lookup still running.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.location.entity.LocationResponse
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.repository.LocationRepository
import com.torletor.platform.useraddress.data.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Implements a function type, so the map's effect pipeline can call an instance directly with its
 * effect and state streams.
 */
class MyLocationMiddleware(
    private val locationRepository: LocationRepository,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    override operator fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> {
        return effects.filterIsInstance<SelectOnMapEffect.Map.MyLocation.Start>()
            .transformLatest {
                emitAll(
                    flow {
                        // Only the first available state is read per Start, so later state changes
                        // never re-run these checks.
                        states.first().also { state ->
                            val isPermissionGranted =
                                state.isLocationPermissionGranted == true
                            val isSettingsEnabled =
                                state.isLocationSettingsEnabled == true
                            if (isPermissionGranted && isSettingsEnabled) {
                                getLocationAndSetCameraTarget(this)
                            } else if (!isPermissionGranted) {
                                // Permission is checked first: if both permission and settings are
                                // off, only this dialog effect is emitted.
                                emit(SelectOnMapEffect.NavigateToAppSettingsDialog.Show)
                            } else if (!isSettingsEnabled) {
                                emit(SelectOnMapEffect.CheckLocationSettingsEnabled)
                            }
                        }
                    }
                )
            }
    }

    suspend fun getLocationAndSetCameraTarget(
        flowCollector: FlowCollector<SelectOnMapEffect>
    ) {
        // The analytics event is logged before every lookup, whatever the outcome.
        receiveMethodAnalytics.findLocation()
        val location = locationRepository.getLastLocation()
        when (location) {
            is LocationResponse.Success ->
                handleSuccessLocationResponse(flowCollector, location)
            is LocationResponse.Error -> {
                // No last known location, request a fresh one
                val actualLocation = locationRepository.getCurrentLocation()
                // The error effect is emitted only when both the last known and the fresh lookup
                // fail.
                when (actualLocation) {
                    is LocationResponse.Success ->
                        handleSuccessLocationResponse(flowCollector, actualLocation)
                    is LocationResponse.Error ->
                        flowCollector.emit(SelectOnMapEffect.Map.MyLocation.Error)
                }
            }
        }
    }

    suspend fun handleSuccessLocationResponse(
        collector: FlowCollector<SelectOnMapEffect>,
        success: LocationResponse.Success
    ) {
        val location = success.location
        val latLng = LatLng(location.latitude, location.longitude)
        val cameraTarget = CameraTarget(latLng, 17F)
        // The success effect is emitted before the camera target, so collectors receive the
        // position first.
        collector.emit(SelectOnMapEffect.Map.MyLocation.Success(latLng))
        collector.emit(SelectOnMapEffect.Map.SetCameraTarget(cameraTarget))
    }
}
