/*
 * Maps each request priority onto the matching Play services constant, and the when covers every
 * enum value.
 */
package com.lansatec.core.location.google

import com.lansatec.core.location.LocationRequestPriority
import com.google.android.gms.location.Priority

internal fun LocationRequestPriority.toGooglePriority() = when (this) {
    LocationRequestPriority.HIGH_ACCURACY -> Priority.PRIORITY_HIGH_ACCURACY
    LocationRequestPriority.BALANCED_POWER_ACCURACY -> Priority.PRIORITY_BALANCED_POWER_ACCURACY
    LocationRequestPriority.LOW_POWER -> Priority.PRIORITY_LOW_POWER
    // PRIORITY_PASSIVE makes no location requests of its own.
    LocationRequestPriority.NO_POWER -> Priority.PRIORITY_PASSIVE
}
