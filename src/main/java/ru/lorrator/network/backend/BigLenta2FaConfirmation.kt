/*
 * Hands the request to BackendImpl.lentaApi.bigLenta2FaConfirmation and returns that response
 * without change.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.BigLenta2FaResponseBody

suspend fun bigLenta2FaConfirmationHandler(request: LentaRequest): LentaResponse<BigLenta2FaResponseBody> {
    return BackendImpl.lentaApi.bigLenta2FaConfirmation(request)
}
