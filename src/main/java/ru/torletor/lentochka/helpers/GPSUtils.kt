package ru.torletor.lentochka.helpers

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.LocationManager

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

import timber.log.Timber

/**
 * Asks the location settings to turn GPS on. The listener hears true when GPS already is on (or the
 * settings are satisfied); when the user must confirm, the system dialog is shown from the activity
 * and the listener hears false.
 */
class GPSUtils(private val context: Context) {

    interface OnGpsListener {
        fun gpsStatus(isGPSEnable: Boolean)
    }

    fun turnGPSOn(onGpsListener: OnGpsListener?) {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            onGpsListener?.gpsStatus(true)
            return
        }
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        val request = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true).build()
        LocationServices.getSettingsClient(context).checkLocationSettings(request)
            .addOnSuccessListener { onGpsListener?.gpsStatus(true) }
            .addOnFailureListener { e ->
                onGpsListener?.gpsStatus(false)
                if (e is ResolvableApiException && context is Activity) {
                    try {
                        e.startResolutionForResult(context, GPS_REQUEST)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        Timber.e(sendEx)
                    }
                }
            }
    }

    companion object {
        const val GPS_REQUEST = 1001
    }
}
