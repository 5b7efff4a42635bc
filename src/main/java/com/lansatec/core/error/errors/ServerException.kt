package com.lansatec.core.error.errors

/**
 * The server answered with an error; its fields are in [error].
 */
class ServerException(val error: ServerError) : Exception(error.message ?: error.description)
