/*
 * Loads monthly loyalty categories by forwarding the nullable request to the backend API and
 * returning its typed response without any processing.
 */
package ru.lorrator.entity.pojo

import ru.lorrator.network.backend.BackendImpl
import ru.lorrator.network.backend.LentaRequest
import ru.lorrator.network.backend.LentaResponse
import ru.lorrator.entity.pojo.LoyaltyMonthlyCategoriesResponseBody

suspend fun loyaltyMonthlyCategoriesHandler(
    request: LentaRequest?
): LentaResponse<LoyaltyMonthlyCategoriesResponseBody> {
    return BackendImpl.lentaApi.loyaltyMonthlyCategories(request)
}
