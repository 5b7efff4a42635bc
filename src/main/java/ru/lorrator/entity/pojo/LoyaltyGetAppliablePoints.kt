package ru.lorrator.entity.pojo

import ru.lorrator.entity.pojo.LoyaltyGetAppliablePointsResponseBody

/**
 * Suspending pass-through to lentaApi; the response body may be null.
 */
suspend fun loyaltyGetAppliablePoints(
    request: LentaRequest?
): LentaResponse<LoyaltyGetAppliablePointsResponseBody?> {
    return BackendImpl.lentaApi.loyaltyGetAppliablePoints(request)
}
