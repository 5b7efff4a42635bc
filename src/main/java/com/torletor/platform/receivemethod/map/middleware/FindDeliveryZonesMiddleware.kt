/*
 * Turns requests to show delivery zones into result effects, judged against a snapshot of the
 * latest map state. Start events are debounced, and each surviving one is answered with Skip,
 * Success (the zones from the repository or an empty list) or Error. The shouldSkip rule and the
 * zoom threshold decide which answer is given, and the whole chain runs on the default dispatcher.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.receivemethod.map.BottomSheetDataSet
import com.torletor.platform.receivemethod.map.SelectOnMapCameraState
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository
import com.torletor.platform.useraddress.data.LatLng
import com.torletor.platform.useraddress.data.approximatelySamePosition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class FindDeliveryZonesMiddleware(
    private val dispatchers: AppDispatchers,
    private val receiveMethodRepository: ReceiveMethodRepository,
    private val logger: LentaLogger
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    /**
     * Debouncing means only the last Start in a quiet second is handled: with three Starts 200 ms
     * apart, one lookup runs 1 s after the third. The states.first() call reads the state as it is
     * at that moment, not when the event was sent.
     */
    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ) = effects
        .filterIsInstance<SelectOnMapEffect.Map.DisplayDeliveryZones.Start>()
        .debounce(
            DEBOUNCE_TIMELINE_LENGTH_MILLIS
        )
        .map { event ->
            val state = states.first()
            // Any failure, from reading the state or from the repository, is logged and turned
            // into Error, so the effect flow keeps running after a failed lookup.
            try {
                when {
                    // The skip check comes first, so a skipped event never reaches the repository,
                    // whatever the zoom.
                    state.shouldSkip() -> SelectOnMapEffect.Map.DisplayDeliveryZones.Skip

                    // Zones are only requested up to this zoom level; above it an empty list is shown
                    event.zoom <= ZONES_HIDE_ZOOM_LEVEL -> state.lastIdleVisibleRect
                        ?.let { latLongRect ->
                            val southWest = LatLng(
                                latLongRect.southWest.latitude,
                                latLongRect.southWest.longitude
                            )
                            val northEast = LatLng(
                                latLongRect.northEast.latitude,
                                latLongRect.northEast.longitude
                            )
                            // A null lastIdleVisibleRect falls through the elvis to Error rather
                            // than to an empty Success.
                            SelectOnMapEffect.Map.DisplayDeliveryZones.Success(
                                receiveMethodRepository.deliveryZones(southWest, northEast)
                            )
                        } ?: SelectOnMapEffect.Map.DisplayDeliveryZones.Error

                    else -> SelectOnMapEffect.Map.DisplayDeliveryZones.Success(
                        emptyList()
                    )
                }

            } catch (ex: Throwable) {
                logger.logError(ex)
                SelectOnMapEffect.Map.DisplayDeliveryZones.Error
            }
        }
        .flowOn(
            context = dispatchers.default
        )

    /**
     * Only if both positions are non-null can the third condition hold, so a missing position
     * never causes a skip by itself.
     */
    fun SelectOnMapState.shouldSkip(): Boolean {
        val mapPositionBeforeStop = mapPositionBeforeStop
        val currentUserLocation = currentUserLocation
        // The map was stopped at roughly the user's current location
        val userApproximatelyOnSelectPosition = mapPositionBeforeStop != null &&
                currentUserLocation != null &&
                mapPositionBeforeStop.approximatelySamePosition(currentUserLocation)
        return bottomSheetDataSet == BottomSheetDataSet.ZONES ||
                cameraState == SelectOnMapCameraState.MOVING ||
                userApproximatelyOnSelectPosition
    }

    private companion object {
        const val DEBOUNCE_TIMELINE_LENGTH_MILLIS = 1_000L
        /**
         * At zoom 13 or below, zones are requested; at 13.5 an empty Success is returned.
         */
        const val ZONES_HIDE_ZOOM_LEVEL = 13f
    }
}
