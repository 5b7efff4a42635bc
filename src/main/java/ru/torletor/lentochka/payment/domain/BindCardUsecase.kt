/*
 * Binds a card in two steps. The payment SDK turns the card fields into a token, and the token is
 * then sent to the backend pay call for the order. A failure at either step is logged to analytics
 * with its source tag, "sdk" or "back", and returned as an error. Backend failures also go to
 * monitoring, and success yields the payment URL, or an empty string if there is none.
 */
package ru.torletor.lentochka.payment.domain

import ru.torletor.lentochka.payment.data.PaymentRepository
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.domain.UseCaseWithParam
import ru.lorrator.core.view.compose.textTransformation.addDash
import ru.lorrator.monitoring.Monitoring
import ru.prirario.mobile.payment.sdk.core.SDKCore
import ru.prirario.mobile.payment.sdk.core.TokenResult
import ru.prirario.mobile.payment.sdk.core.model.CardParams

internal class BindCardUsecase(
    private val paymentRepository: PaymentRepository,
    private val monitoring: Monitoring<*>,
    private val sdkCore: SDKCore,
    private val analytics: Analytics,
) : UseCaseWithParam<BindCardParam, String> {

    override suspend fun execute(param: BindCardParam): UseCaseResult<String> {
        val tokenResult = generateToken(param)
        val token = tokenResult.token

        if (token == null) {
            // With no token, the first error value in the SDK result is reported, or a fixed text
            // if the map is empty.
            val errorMessage = tokenResult.errors.entries.firstOrNull()?.value ?: "unknown error"

            analytics.logSdkAddNewCardError("sdk", errorMessage)

            return UseCaseResult.Error(errorMessage)
        }

        return confirmAddCreditCard(token, param)
    }

    private fun generateToken(param: BindCardParam): TokenResult {
        // The expiry is reformatted with addDash before it reaches the SDK, and an empty holder
        // name becomes null.
        val cardParams = CardParams(
            param.mdOrder,
            param.cardNumber,
            param.cvc,
            param.expiryDate.addDash(),
            param.cardHolder.ifEmpty { null },
            param.pubKey
        )

        return sdkCore.generateWithCard(
            cardParams,
            param.timeStamp
        )
    }

    private suspend fun confirmAddCreditCard(
        token: String,
        param: BindCardParam
    ): UseCaseResult<String> {
        val payment = paymentRepository.pay(
            param.mdOrder,
            token,
            param.cardHolder,
        )

        val result = payment.result

        if (result == null) {
            val defaultMessage = "unknown error"

            val message = payment.error?.errorMessage() ?: defaultMessage

            // What is left of the full error text once the plain message prefix is cut off
            val prefixToRemove = payment.error?.message ?: ""
            // For example, a full text "Declined E42" with the plain message "Declined " leaves
            // "E42". If the prefix does not match, the text is unchanged, so the code is empty.
            val errorCode = message
                .removePrefix(prefixToRemove)
                .takeIf { it != message }
                .orEmpty()

            analytics.logSdkAddNewCardError("back", message, errorCode)

            monitoring.addingPaymentCardFailed(message)
            return UseCaseResult.Error(message)
        } else {
            return UseCaseResult.Success(result.paymentUrl.orEmpty())
        }
    }
}
