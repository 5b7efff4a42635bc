package com.lansatec.core.error.errors

/**
 * An error with no known cause; it gets the generic error text.
 */
class UnknownException(message: String? = null) : Exception(message)
