/*
 * Starts binding a payment card by one of two flows, chosen by param.isBindingSdkEnabled: a
 * web-view form or the SDK. Each flow turns the repository response into a UseCaseResult, and a
 * failure is reported to monitoring before the error is returned.
 */
package ru.torletor.lentochka.payment.domain

import ru.torletor.lentochka.payment.data.PaymentRepository
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.domain.UseCaseWithParam
import ru.lorrator.entity.pojo.InitBindCardResponse
import ru.lorrator.monitoring.Monitoring

class InitBindCardUsecase(
    private val paymentRepository: PaymentRepository,
    private val monitoring: Monitoring<*>
) :
    UseCaseWithParam<InitBindCardParam, InitBindCardResult> {

    override suspend fun execute(param: InitBindCardParam): UseCaseResult<InitBindCardResult> {
        // Fallback message, used when the response has no error text of its own.
        val errorText = "unknown error"
        return if (!param.isBindingSdkEnabled) {
            val body = paymentRepository.addCardWebView()
            // A missing form URL counts as failure, even when body.error is null.
            body.getFormUrl()?.let {
                UseCaseResult.Success(InitBindCardResult.BindInWebView(it))
            } ?: run {
                monitoring.addingPaymentCardFailed(body.error ?: errorText)
                UseCaseResult.Error(body.error ?: errorText)
            }
        } else {
            val result = paymentRepository.addCardSdk()
            (result.result as InitBindCardResponse?)?.let {
                UseCaseResult.Success(InitBindCardResult.BindInSdk(it))
            } ?: run {
                val errorMessage = result.error?.errorMessage() ?: errorText
                monitoring.addingPaymentCardFailed(errorMessage)
                UseCaseResult.Error(errorMessage)
            }
        }
    }
}
