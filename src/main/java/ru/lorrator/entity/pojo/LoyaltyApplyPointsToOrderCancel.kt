/*
 * Suspending wrapper that forwards the nullable request unchanged to the backend's apply call and
 * returns its success response as is.
 */
package ru.lorrator.entity.pojo

import ru.lorrator.network.backend.BackendImpl
import ru.lorrator.network.backend.LentaRequest
import ru.lorrator.network.backend.LentaResponse
import ru.lorrator.entity.pojo.SuccessResponseBody

suspend fun loyaltyApplyPointsToOrderCancelHandler(
    request: LentaRequest?
): LentaResponse<SuccessResponseBody> {
    return BackendImpl.lentaApi.apply(request)
}
