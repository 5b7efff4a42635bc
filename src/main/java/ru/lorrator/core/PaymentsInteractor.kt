/*
 * Runs a payment for an order through the backend and turns the response into a PaymentResult.
 * `pay` picks one of three routes. With a Google Pay token, the token is sent in a payment-type
 * change. For type ids "2" and "302", the payment URL is reset first and then the type is changed.
 * Otherwise the type is changed directly. Any backend error is reported to analytics and
 * monitoring and returned as PaymentResult.Error.
 */
package ru.lorrator.core

import ru.lorrator.core.analytics.Analytics
import ru.lorrator.entity.pojo.PaymentTypeData
import ru.lorrator.monitoring.Monitoring
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.network.backend.dto.OrderPaymentTypeChange

class PaymentsInteractor(
    private val backendApi: BackendApi,
    private val analytics: Analytics,
    private val monitoring: Monitoring<*>
) {
    suspend fun pay(
        orderId: String,
        paymentTypeId: String?,
        data: PaymentTypeData,
        googlePayToken: String? = null
    ): PaymentResult {
        return when {
            // The token is checked first, so a token takes precedence over any paymentTypeId.
            googlePayToken != null -> googlePay(
                orderId, data, googlePayToken
            )
            paymentTypeId == "2" || paymentTypeId == "302" -> resetPaymentUrl(orderId, data)
            else -> orderPaymentTypeChange(orderId, data)
        }
    }

    private suspend fun googlePay(
        orderId: String,
        data: PaymentTypeData,
        googlePayToken: String
    ) = orderPaymentTypeChange(orderId, data, googlePayToken)

    private suspend fun resetPaymentUrl(orderId: String, data: PaymentTypeData): PaymentResult {
        val orderResetPaymentUrl = backendApi.orderResetPaymentUrl(orderId)
        // If the reset fails, its error is returned and the type change is never sent.
        return orderResetPaymentUrl.error?.let { error(it, orderId, data) }
            ?: orderPaymentTypeChange(orderId, data)
    }

    private suspend fun orderPaymentTypeChange(
        orderId: String,
        data: PaymentTypeData,
        googlePayToken: String? = null
    ): PaymentResult {
        val orderPaymentTypeChange =
            OrderPaymentTypeChange(orderId, data.typeId, googlePayToken, data.cardId)
        val orderPay = backendApi.orderPaymentTypeChange(orderPaymentTypeChange)
        // A null error counts as success, even when paymentUrl is also null.
        return orderPay.error?.let { error(it, orderId, data) }
            ?: PaymentResult.Success(orderPay.paymentUrl)
    }

    private fun error(error: String?, orderId: String, data: PaymentTypeData): PaymentResult {
        analytics.logErrorPurchase(
            data.typeId.toString(),
            error ?: "unknown error",
            error ?: "unknown error"
        )
        monitoring.paymentProcessFailed(data.typeId, orderId, error)
        return PaymentResult.Error(error ?: "Ошибка выполнения запроса")
    }
}
