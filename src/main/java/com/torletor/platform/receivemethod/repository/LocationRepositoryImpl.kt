/*
 * Turns the callback-based location service into suspending calls, each run under the io
 * dispatcher and resumed when the service's callback fires. Only the current-location lookup asks
 * the service to reset if the caller is cancelled.
 */
package com.torletor.platform.receivemethod.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.location.LocationService
import com.lansatec.core.location.entity.LocationResponse
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine

class LocationRepositoryImpl(
    private val dispatchers: AppDispatchers,
    private val locationService: LocationService
) : LocationRepository {

    override suspend fun getLastLocation(): LocationResponse {
        return withContext(dispatchers.io) {
            suspendCancellableCoroutine { continuation ->
                locationService.getLastLocation {
                    // isActive reads the withContext scope, so a callback that arrives after
                    // cancellation does not resume the continuation.
                    if (isActive) {
                        continuation.resume(it)
                    }
                }
            }
        }
    }

    override suspend fun getCurrentLocation(): LocationResponse {
        return withContext(dispatchers.io) {
            suspendCancellableCoroutine { continuation ->
                locationService.getCurrentLocation {
                    if (isActive) {
                        continuation.resume(it)
                    }
                }
                // Registered after the request starts, so cancelling the caller calls reset on the
                // service.
                continuation.invokeOnCancellation {
                    locationService.reset()
                }
            }
        }
    }

    override suspend fun isLocationSettingsEnabled(): Boolean {
        return withContext(dispatchers.io) {
            // Returns true on success or throws the exception given to the failure callback; this
            // suspension ignores cancellation.
            suspendCoroutine { continuation ->
                locationService.isLocationSettingsEnabled(
                    onSuccess = { continuation.resume(true) },
                    continuation::resumeWithException)
            }
        }
    }

}
