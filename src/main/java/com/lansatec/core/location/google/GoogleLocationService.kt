/*
 * Answers location lookups with the fused location provider and settings checks with the settings
 * client. Each lookup ends in a single LocationResponse passed to the complete callback.
 * Cancellation and null results become LocationUnavailableException errors. Exceptions reach the
 * callback through the failure listener. getCurrentLocation stores its cancellation source, and a
 * later reset cancels that lookup. The settings check turns Play services failures into
 * LocationSettingsException before calling onFailure.
 */
package com.lansatec.core.location.google

import android.content.Context
import com.lansatec.core.location.LocationRequestPriority
import com.lansatec.core.location.LocationService
import com.lansatec.core.location.LocationSettingsException
import com.lansatec.core.location.entity.Location
import com.lansatec.core.location.entity.LocationResponse
import com.lansatec.core.location.entity.LocationUnavailableException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.CancellationTokenSource

internal class GoogleLocationService(
    context: Context
) : LocationService {

    private val client: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Null before the first getCurrentLocation call and again after reset.
     */
    private var cancellationTokenSource: CancellationTokenSource? = null
    private val settingsClient: SettingsClient = LocationServices.getSettingsClient(context)

    override fun getLastLocation(
        complete: (LocationResponse) -> Unit
    ) {
        // lastLocation returns a cached fix, which may be null when the device has no recent
        // location.
        client.lastLocation.addOnCompleteListener { lastLocationTask ->
            // A task that failed with an exception is reported by the failure listener.
            if (lastLocationTask.exception != null) return@addOnCompleteListener
            // A completed task that is neither successful nor failed with an exception was
            // cancelled.
            if (!lastLocationTask.isSuccessful) {
                complete(
                    LocationResponse.Error(
                        LocationUnavailableException("Last location task completed unsuccessfully")
                    )
                )
                return@addOnCompleteListener
            }

            val location = lastLocationTask.result

            if (location == null) {
                complete(
                    LocationResponse.Error(
                        LocationUnavailableException("Last location result is null")
                    )
                )
                return@addOnCompleteListener
            }

            // Only latitude and longitude are copied from the platform location, and the other
            // readings are dropped.
            complete(
                LocationResponse.Success(
                    Location(latitude = location.latitude, longitude = location.longitude)
                )
            )
        }.addOnFailureListener { exception ->
            complete(LocationResponse.Error(exception))
        }
    }

    override fun getCurrentLocation(
        priority: LocationRequestPriority,
        complete: (LocationResponse) -> Unit
    ) {
        val googlePriority = priority.toGooglePriority()
        // Each call replaces the stored source, so reset can only cancel the most recent request.
        val cancellationToken = CancellationTokenSource().also { cancellationTokenSource = it }
        client.getCurrentLocation(googlePriority, cancellationToken.token)
            .addOnCompleteListener { currentLocationTask ->
                // A task that failed with an exception is reported by the failure listener.
                if (currentLocationTask.exception != null) return@addOnCompleteListener
                // Reaching this branch means the task was cancelled, for example by reset. The
                // caller gets an Error here rather than no callback.
                if (!currentLocationTask.isSuccessful) {
                    complete(
                        LocationResponse.Error(
                            LocationUnavailableException("Current location task completed unsuccessfully")
                        )
                    )
                    return@addOnCompleteListener
                }

                val location = currentLocationTask.result

                // The provider returns null when it could not compute a fix.
                if (location === null) {
                    complete(
                        LocationResponse.Error(
                            LocationUnavailableException("Current location result is null")
                        )
                    )
                    return@addOnCompleteListener
                }

                complete(
                    LocationResponse.Success(
                        Location(location.latitude, location.longitude)
                    )
                )
            }
            .addOnFailureListener {
                complete(LocationResponse.Error(it))
            }
    }

    override fun reset() {
        // Cancelling the token cancels the task, which then reports the cancellation error above.
        cancellationTokenSource?.cancel()
        cancellationTokenSource = null
    }

    override fun isLocationSettingsEnabled(onSuccess: () -> Unit, onFailure: (LocationSettingsException) -> Unit) {
        // Checks against a default location request, and setAlwaysShow(true) asks that a
        // resolution dialog always be shown.
        val locationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(LocationRequest.create())
            .setAlwaysShow(true)
            .build()

        settingsClient
            .checkLocationSettings(locationSettingsRequest)
            .addOnSuccessListener {
                onSuccess()
            }
            .addOnFailureListener { exception ->
                val locationSettingsException = when (exception) {
                    is ResolvableApiException -> {
                        // resolution is the PendingIntent that a caller can launch so the user can
                        // change the settings.
                        LocationSettingsException.ResolvableApiException(exception.resolution)
                    }

                    else -> {
                        // Every other failure becomes the same Other object, and its cause is not
                        // kept.
                        LocationSettingsException.Other
                    }
                }
                onFailure(locationSettingsException)
            }
    }
}
