package com.lansatec.core.error.errors

import java.io.IOException

/**
 * The server answered with an error; its fields are in [error].
 */
class ServerException(val error: ServerError) : IOException(error.message ?: error.description)
