/*
 * Passes the request to BackendImpl.lentaApi.bigLentaAuthorize and returns its typed response
 * directly.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.BigLentaAuthorizeResponseBody

suspend fun bigLentaAuthorize2FAHandler(request: LentaRequest): LentaResponse<BigLentaAuthorizeResponseBody> {
    return BackendImpl.lentaApi.bigLentaAuthorize(request)
}
