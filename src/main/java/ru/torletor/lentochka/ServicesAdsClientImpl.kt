/*
 * Reads the device advertising ID through Google Play Services and returns an empty string when
 * the ID is null or the lookup throws an I/O or Play Services availability exception.
 */
package ru.torletor.lentochka

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

import java.io.IOException

object ServicesAdsClientImpl {

    /**
     * The Play Services lookup blocks, so callers run this off the main thread.
     */
    fun getAdvertisingIdInfo(context: Context): String {
        return try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id.orEmpty()
        } catch (ignored: IOException) {
            ""
        } catch (ignored: GooglePlayServicesNotAvailableException) {
            ""
        } catch (ignored: GooglePlayServicesRepairableException) {
            ""
        }
    }
}
