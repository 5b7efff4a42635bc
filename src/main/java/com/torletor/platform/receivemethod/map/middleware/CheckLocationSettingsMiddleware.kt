/*
 * Handles each CheckLocationSettingsEnabled effect by asking the repository whether device
 * location settings are on, then emits follow-up effects for the map. flatMapLatest drops an
 * unfinished check when a newer request arrives. If the user can resolve the settings, a dialog
 * side effect goes out through the shared flow and the map falls back to its default start. Any
 * other failure is only logged.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.location.LocationSettingsException
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapSideEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.repository.LocationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class CheckLocationSettingsMiddleware(
    private val locationRepository: LocationRepository,
    private val sideEffectsFlow: MutableSharedFlow<SelectOnMapSideEffect>,
    private val logger: LentaLogger
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> = effects.filterIsInstance<SelectOnMapEffect.CheckLocationSettingsEnabled>().flatMapLatest {
        flow {
            try {
                // If this throws, neither effect below is emitted and control goes to the catch
                // block.
                val geoOn = locationRepository.isLocationSettingsEnabled()

                emit(SelectOnMapEffect.LocationSettingsEnabled(geoOn))

                // Location tracking starts only when settings are on; false emits just
                // LocationSettingsEnabled(false).
                if (geoOn) {
                    emit(SelectOnMapEffect.Map.MyLocation.Start)
                }
            } catch (e: Exception) {
                // Every failure is logged here first, and unresolvable ones are also logged as a
                // warning below.
                logger.logError(e)
                when (e) {
                    is LocationSettingsException.ResolvableApiException -> {
                        // The dialog request is emitted before InitializeWithDefault, so the map
                        // starts with defaults while the dialog is shown.
                        sideEffectsFlow.emit(
                            SelectOnMapSideEffect.ShowLocationSettingsDialog(e.pendingIntent)
                        )
                        emit(
                            SelectOnMapEffect.Map.InitializeWithDefault
                        )
                    }
                    else -> {
                        // No effect is emitted on this path, so the map receives nothing from this
                        // check.
                        logger.logWarning(
                            "CheckLocationSettingsMiddleware",
                            "Error on check location settings",
                            e
                        )
                    }
                }
            }
        }
    }
}
