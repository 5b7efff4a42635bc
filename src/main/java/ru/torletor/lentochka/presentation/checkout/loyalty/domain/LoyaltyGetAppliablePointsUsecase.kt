/*
 * Fetches the points that can be applied to the order and maps the response to a success holding
 * its body or an error holding its message.
 */
package ru.torletor.lentochka.presentation.checkout.loyalty.domain

import ru.torletor.lentochka.presentation.checkout.loyalty.data.LoyaltyPointsRepository
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.entity.pojo.LoyaltyGetAppliablePointsResponseBody

class LoyaltyGetAppliablePointsUsecase(
    val repository: LoyaltyPointsRepository
) {
    suspend fun execute(): UseCaseResult<LoyaltyGetAppliablePointsResponseBody> {
        val result = repository.loyaltyGetAppliablePoints()
        return result?.result?.let {
            UseCaseResult.Success(it)
        } ?: result?.error?.let {
            UseCaseResult.Error(it.message)
        } ?: UseCaseResult.Error("unknown error")
    }
}
