package ru.lorrator.entity.pojo

import ru.lorrator.entity.pojo.LoyaltyProgram

/**
 * Suspending pass-through to lentaApi; the response body may be null.
 */
suspend fun loyaltyProgram(
    request: LentaRequest?
): LentaResponse<LoyaltyProgram?> {
    return BackendImpl.lentaApi.loyaltyProgram(request)
}
