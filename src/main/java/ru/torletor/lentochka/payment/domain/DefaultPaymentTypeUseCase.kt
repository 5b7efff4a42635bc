/*
 * Asks the repository for payment types, passing whether Google Pay is available. It returns only
 * the default payment type, or the response error.
 */
package ru.torletor.lentochka.payment.domain

import ru.torletor.lentochka.payment.data.PaymentRepository
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.domain.UseCaseWithParam
import ru.lorrator.entity.pojo.PaymentTypeData

internal class DefaultPaymentTypeUseCase(
    private val paymentRepository: PaymentRepository,
) : UseCaseWithParam<DefaultPaymentTypeParam, PaymentTypeData> {

    override suspend fun execute(param: DefaultPaymentTypeParam): UseCaseResult<PaymentTypeData> {
        val payment = paymentRepository.paymentTypes(param.isGooglePayAvailable)

        val result = payment.result

        if (result == null) {
            // The response error is used as the message, and a fixed text is used when the
            // response has neither a result nor an error.
            val errorMessage = payment.error ?: "unknown error"
            return UseCaseResult.Error(errorMessage)
        } else {
            return UseCaseResult.Success(result.defaultPaymentType)
        }
    }
}
