/*
 * Drives the path from location permission to a current position. requestLocation checks
 * permission and, without it, logs analytics and launches the request. The launch goes through the
 * launcher set by setLocationResultLauncher; if none was set, nothing is launched. The host passes
 * the outcome to onLocationPermissionResult, which stores it in settings and calls checkGps on
 * grant. checkGps requests the position at once when GPS is on. Otherwise it asks GPSUtils to
 * enable GPS and fetches the position only if that succeeds. The result reaches locationReceiver.
 */
package ru.torletor.lentochka.presentation.map

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.yandex.mapkit.geometry.Point
import ru.torletor.lentochka.ServicesLocationImpl
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.helpers.GPSUtils
import ru.lorrator.settings.SettingsManager

class LocationManager(val context: Context, val locationReceiver: LocationReceiverClient) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
    private var locationPermissionResultLauncher: ActivityResultLauncher<Array<String>>? = null
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    fun setLocationResultLauncher(listener: ActivityResultLauncher<Array<String>>) {
        locationPermissionResultLauncher=listener
    }

    fun requestLocationPermission() {
        AnalyticsImpl.logViewGeoPopup()
        locationPermissionResultLauncher?.launch(locationPermissions)
    }

    /**
     * The setting is written for both outcomes, and analytics records which one occurred.
     */
    fun onLocationPermissionResult(isGranted: Boolean) {
        SettingsManager.setBoolean(
            "location_granted",
            isGranted
        )

        if (isGranted) {
            AnalyticsImpl.logGeoPopupPressed("allowed")
            checkGps()
        } else {
            AnalyticsImpl.logGeoPopupPressed("not_allowed")
        }
    }

    fun requestLocation() {
        if (hasLocationPermission()) {
            checkGps()
        } else {
            requestLocationPermission()
        }
    }

    // only permission access
    fun hasLocationPermission(): Boolean {
        // Either the fine or the coarse permission alone is enough to return true.
        return locationPermissions.any {
            PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                context,
                it
            )
        }
    }

    // check GPS (next - get Current Position)
    fun checkGps() {
        if (isGpsEnabled()) {
            ServicesLocationImpl.getCurrentPosition(context, locationReceiver)
        } else {
            // If GPS stays off, no position is requested and the receiver is never called.
            val gpsUtils = GPSUtils(context)
            gpsUtils.turnGPSOn(object : GPSUtils.OnGpsListener {
                override fun gpsStatus(isGPSEnable: Boolean) {
                    if(isGPSEnable)
                        ServicesLocationImpl.getCurrentPosition(context, locationReceiver)
                }
            })
        }
    }

    // "GPS" on/off
    fun isGpsEnabled(): Boolean {
        // Only the GPS provider counts, so having network location on alone returns false.
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
    }

    // only access to location (permission and "GPS")
    fun hasAccessToLocation(): Boolean {
        // True only when at least one location permission is granted and the GPS provider is on.
        return hasLocationPermission() && isGpsEnabled()
    }

    /**
     * Receives the point produced by ServicesLocationImpl.getCurrentPosition.
     */
    interface LocationReceiverClient {
        fun onLocationReceived(point: Point)
    }

}
