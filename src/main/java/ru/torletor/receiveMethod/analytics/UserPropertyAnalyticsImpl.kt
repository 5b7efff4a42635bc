package ru.torletor.receiveMethod.analytics

import com.lansatec.core.analytics.user.property.UserPropertyAnalytics
import ru.lorrator.settings.SettingsManager

/**
 * Stores the geolocation permission as "location_granted", the flag the analytics user
 * properties read.
 */
class UserPropertyAnalyticsImpl : UserPropertyAnalytics {
    override fun setGeoPermission(allowed: Boolean) {
        SettingsManager.setBoolean("location_granted", allowed)
    }
}
