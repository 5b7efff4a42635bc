package com.lansatec.core.analytics.user.property

/**
 * Records properties of the user for analytics.
 */
interface UserPropertyAnalytics {
    fun setGeoPermission(allowed: Boolean)
}
