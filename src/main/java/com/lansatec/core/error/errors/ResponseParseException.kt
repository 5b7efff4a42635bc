package com.lansatec.core.error.errors

/**
 * The server's answer could not be read.
 */
class ResponseParseException(
    cause: Throwable? = null,
    message: String? = cause?.message
) : Exception(message, cause)
