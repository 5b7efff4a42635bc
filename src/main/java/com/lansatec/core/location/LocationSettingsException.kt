/*
 * Lists the two ways a location settings check can fail.
 */
package com.lansatec.core.location

sealed class LocationSettingsException : RuntimeException() {
    object Other : LocationSettingsException()
    /**
     * pendingIntent is typed Any, so callers must cast it before use.
     */
    data class ResolvableApiException(val pendingIntent: Any) : LocationSettingsException()
}
