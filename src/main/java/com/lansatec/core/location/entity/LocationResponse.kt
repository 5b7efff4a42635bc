package com.lansatec.core.location.entity

/**
 * The outcome of a location request: a location, or the error that kept it from coming.
 */
sealed class LocationResponse {
    data class Success(val location: Location) : LocationResponse()
    data class Error(val throwable: Throwable) : LocationResponse()
}
