/*
 * Gets the device's current position once and hands it to a receiver as a map Point. It first asks
 * the fused provider for the last known location, and only when that is null does it start
 * high-accuracy updates, which the shared callback stops on the first location it sees.
 * getCurrentPosition sets the lateinit receiver and client fields, so that call must come before
 * the callback can run, and a later call replaces the receiver any pending update reaches.
 */
package ru.torletor.lentochka

import android.content.Context
import android.os.Looper

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.yandex.mapkit.geometry.Point

import ru.torletor.lentochka.presentation.map.LocationManager

object ServicesLocationImpl {

    private lateinit var locationReceiverClient: LocationManager.LocationReceiverClient
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            for (location in locationResult.locations) {
                location?.let {
                    val point = Point(location.latitude, location.longitude)
                    // Updates are removed before the receiver is notified, so one fix ends the
                    // request; a batch holding several locations still calls the receiver once for
                    // each.
                    fusedLocationClient.removeLocationUpdates(this)
                    locationReceiverClient.onLocationReceived(point)
                }
            }
        }
    }

    fun getCurrentPosition(context: Context, locationReceiver: LocationManager.LocationReceiverClient) {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        this.locationReceiverClient = locationReceiver
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Intervals are in milliseconds: updates about every 10 seconds, never faster than every
        // 5.
        locationRequest.interval = 10000
        locationRequest.fastestInterval = 5000
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location ->
                if (location != null) {
                    locationReceiver.onLocationReceived(Point(location.latitude, location.longitude))
                } else {
                    fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                }
            }
    }
}
