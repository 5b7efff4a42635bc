package com.lansatec.core.location

/**
 * How precisely, and at what battery cost, a current location is asked for.
 */
enum class LocationRequestPriority {
    HIGH_ACCURACY,
    BALANCED_POWER_ACCURACY,
    LOW_POWER,
    NO_POWER
}
