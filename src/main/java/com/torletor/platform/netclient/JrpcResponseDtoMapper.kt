package com.torletor.platform.netclient

import com.lansatec.core.error.errors.ServerException
import com.torletor.platform.netclient.wrapper.JrpcResponseDto
import com.torletor.platform.netclient.wrapper.toDomain

/**
 * An error takes precedence over a result; having neither throws IllegalArgumentException.
 */
fun <R> JrpcResponseDto<R>.resultOrThrow(jrpcMethodName: String): R {
    error?.toDomain()?.let { jrpcError ->
        throw ServerException(jrpcError)
    }
    return result
        ?: throw IllegalArgumentException("Incorrect response for jrpc method '$jrpcMethodName': error == null && result == null")
}
