package ru.lorrator.entity.pojo

import ru.lorrator.entity.pojo.SuccessResponseBody

/**
 * Suspends on lentaApi.apply; the request, null included, goes through unchanged.
 */
suspend fun loyaltyApplyPointsToOrder(
    request: LentaRequest?
): LentaResponse<SuccessResponseBody?> {
    return BackendImpl.lentaApi.apply(request)
}
