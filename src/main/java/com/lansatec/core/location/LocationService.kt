/*
 * Defines a callback-based contract for location lookups, cancelling a pending lookup and checking
 * device location settings.
 */
package com.lansatec.core.location

import com.lansatec.core.location.entity.LocationResponse

interface LocationService {

    fun getLastLocation(
        complete: (LocationResponse) -> Unit
    )

    /**
     * Priority defaults to HIGH_ACCURACY when the caller leaves it out.
     */
    fun getCurrentLocation(
        priority: LocationRequestPriority = LocationRequestPriority.HIGH_ACCURACY,
        complete: (LocationResponse) -> Unit
    )

    fun reset()

    fun isLocationSettingsEnabled(
        onSuccess: () -> Unit,
        onFailure: (LocationSettingsException) -> Unit,
    )
}
