package ru.lorrator.entity.pojo

import ru.lorrator.entity.pojo.LoyaltyCategoriesResponseBody

/**
 * Suspending pass-through to lentaApi; the response body may be null.
 */
suspend fun loyaltyCategories(
    request: LentaRequest?
): LentaResponse<LoyaltyCategoriesResponseBody?> {
    return BackendImpl.lentaApi.loyaltyCategories(request)
}
