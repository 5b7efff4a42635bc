/*
 * Signals a location lookup that ended without a usable fix.
 */
package com.lansatec.core.location.entity

class LocationUnavailableException(message: String) : Exception(message)
