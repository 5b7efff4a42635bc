package ru.lorrator.entity.pojo

import ru.lorrator.entity.pojo.LoyaltyStatusResponseBody

/**
 * Suspending pass-through to lentaApi; the response body may be null.
 */
suspend fun loyaltyStatus(
    request: LentaRequest?
): LentaResponse<LoyaltyStatusResponseBody?> {
    return BackendImpl.lentaApi.loyaltyStatus(request)
}
