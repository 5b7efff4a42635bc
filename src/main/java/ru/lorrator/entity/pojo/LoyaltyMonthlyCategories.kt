package ru.lorrator.entity.pojo

import ru.lorrator.entity.pojo.LoyaltyMonthlyCategoriesResponseBody

/**
 * Suspending pass-through to lentaApi; the response body may be null.
 */
suspend fun loyaltyMonthlyCategories(
    request: LentaRequest?
): LentaResponse<LoyaltyMonthlyCategoriesResponseBody?> {
    return BackendImpl.lentaApi.loyaltyMonthlyCategories(request)
}
