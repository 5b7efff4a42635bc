package com.lansatec.core.error.errors

import java.io.IOException

/**
 * The server's answer could not be read.
 */
class ResponseParseException(
    cause: Throwable? = null,
    message: String? = cause?.message
) : IOException(message, cause)
