/*
 * Backs the payment repository by passing each call straight to the backend API. The only
 * additions are two fixed deep links for the web-view card flow and an empty string in place of a
 * null card holder.
 */
package ru.torletor.lentochka.payment.data

import ru.lorrator.entity.pojo.AddCardResponseBody
import ru.lorrator.entity.pojo.InitBindCardResponse
import ru.lorrator.entity.pojo.PaymentOrderResponseBody
import ru.lorrator.entity.pojo.PaymentTypeSearchResponseBody
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.network.backend.LentaResponse

internal class PaymentRepositoryImpl(private val api: BackendApi) : PaymentRepository {

    override suspend fun paymentTypes(googlePayAvailable: Boolean): PaymentTypeSearchResponseBody =
        api.getPaymentTypes(googlePayAvailable)

    override suspend fun addCardSdk(): LentaResponse<InitBindCardResponse> =
        api.addBindingCard()

    override suspend fun addCardWebView(): AddCardResponseBody =
        api.addCreditCard("lentochka://paymentSuccess", "lentochka://paymentCancel")

    override suspend fun pay(
        mdOrder: String,
        token: String,
        cardHolder: String?
    ): LentaResponse<PaymentOrderResponseBody> =
        api.pay(mdOrder, token, cardHolder.orEmpty())
}
