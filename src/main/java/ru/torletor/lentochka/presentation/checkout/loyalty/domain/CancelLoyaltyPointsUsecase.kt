/*
 * Cancels points applied to the order and maps the response the same way as the apply use case.
 */
package ru.torletor.lentochka.presentation.checkout.loyalty.domain

import ru.torletor.lentochka.presentation.checkout.loyalty.data.LoyaltyPointsRepository
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.entity.pojo.SuccessResponseBody

class CancelLoyaltyPointsUsecase(
    val repository: LoyaltyPointsRepository
) {
    suspend fun execute(): UseCaseResult<SuccessResponseBody> {
        val result = repository.loyaltyApplyPointsToOrderCancel()
        // A null response or an empty body falls through to the generic "unknown error" result.
        return result?.result?.let {
            UseCaseResult.Success(it)
        } ?: result?.error?.let {
            UseCaseResult.Error(it.message)
        } ?: UseCaseResult.Error("unknown error")
    }
}
