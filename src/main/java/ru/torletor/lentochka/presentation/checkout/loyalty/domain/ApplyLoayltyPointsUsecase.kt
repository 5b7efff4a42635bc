/*
 * Asks the repository to apply a points amount to the order and turns the response into a use case
 * result.
 */
package ru.torletor.lentochka.presentation.checkout.loyalty.domain

import ru.torletor.lentochka.presentation.checkout.loyalty.data.LoyaltyPointsRepository
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.domain.UseCaseWithParam
import ru.lorrator.entity.pojo.SuccessResponseBody

class ApplyLoayltyPointsUsecase(
    val repository: LoyaltyPointsRepository
) : UseCaseWithParam<ApplyLoyaltyPointsParam, SuccessResponseBody> {
    override suspend fun execute(param: ApplyLoyaltyPointsParam): UseCaseResult<SuccessResponseBody> {
        val result = repository.loyaltyApplyPointsToOrder(param.points)
        // A present result wins even if an error is also set; otherwise the error's message is
        // used. A null response, or one with neither, gives "unknown error".
        return result?.result?.let {
            UseCaseResult.Success(it)
        } ?: result?.error?.let {
            UseCaseResult.Error(it.message)
        } ?: UseCaseResult.Error("unknown error")
    }
}
