/*
 * Forwards the request to BackendImpl.lentaApi.apply, the same call bigLentaOTPConfirmationHandler
 * makes.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.SuccessResponseBody

suspend fun applyLoyaltyCategoriesHandler(request: LentaRequest): LentaResponse<SuccessResponseBody> {
    return BackendImpl.lentaApi.apply(request)
}
