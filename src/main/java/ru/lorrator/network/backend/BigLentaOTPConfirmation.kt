/*
 * Calls BackendImpl.lentaApi.apply exactly as applyLoyaltyCategoriesHandler does and returns its
 * SuccessResponseBody response.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.SuccessResponseBody

suspend fun bigLentaOTPConfirmationHandler(request: LentaRequest): LentaResponse<SuccessResponseBody> {
    return BackendImpl.lentaApi.apply(request)
}
