/*
 * Suspending wrapper that applies loyalty points to an order by forwarding the nullable request
 * unchanged to the backend's apply call.
 */
package ru.lorrator.entity.pojo

import ru.lorrator.network.backend.BackendImpl
import ru.lorrator.network.backend.LentaRequest
import ru.lorrator.network.backend.LentaResponse
import ru.lorrator.entity.pojo.SuccessResponseBody

suspend fun loyaltyApplyPointsToOrderHandler(
    request: LentaRequest?
): LentaResponse<SuccessResponseBody> {
    return BackendImpl.lentaApi.apply(request)
}
