/*
 * Maps a JSON-RPC error to ServerError, with the last argument always null.
 */
package com.torletor.platform.netclient.wrapper

import com.lansatec.core.error.errors.ServerError

internal fun JrpcErrorDto.toDomain(): ServerError =
    ServerError(code, description, message, null)
