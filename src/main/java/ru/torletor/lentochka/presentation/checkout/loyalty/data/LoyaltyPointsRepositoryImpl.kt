/*
 * Backs the loyalty points repository with the backend API. Each call goes straight through and
 * returns the raw response, so the use cases decide what counts as success or failure.
 */
package ru.torletor.lentochka.presentation.checkout.loyalty.data

import ru.lorrator.entity.pojo.LoyaltyGetAppliablePointsResponseBody
import ru.lorrator.entity.pojo.SuccessResponseBody
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.network.backend.LentaResponse

class LoyaltyPointsRepositoryImpl(
    val api: BackendApi
) : LoyaltyPointsRepository {
    override suspend fun loyaltyGetAppliablePoints(): LentaResponse<LoyaltyGetAppliablePointsResponseBody> {
        return api.loyaltyGetAppliablePoints()
    }

    /**
     * The points amount is sent unchanged; nothing here rounds it or checks its range.
     */
    override suspend fun loyaltyApplyPointsToOrder(points: Double): LentaResponse<SuccessResponseBody> {
        return api.loyaltyApplyPointsToOrder(points)
    }

    override suspend fun loyaltyApplyPointsToOrderCancel(): LentaResponse<SuccessResponseBody> {
        return api.loyaltyApplyPointsToOrderCancel()
    }
}
