/*
 * Tests the use case that starts binding a card, using a fake payment repository whose web-form
 * and SDK answers are set per test. The flag in `InitBindCardParam` picks which answer the use
 * case asks for. A web-form URL becomes `BindInWebView` and SDK binding data becomes `BindInSdk`.
 * Otherwise the result is an error with the backend's message, or "unknown error" when the web
 * form gives neither a URL nor an error.
 */
package ru.torletor.lentochka.payment

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.tools.ToolsModule
import ru.lorrator.entity.pojo.AddCardResponseBody
import ru.lorrator.entity.pojo.InitBindCardResponse
import ru.lorrator.entity.pojo.PaymentOrderResponseBody
import ru.lorrator.entity.pojo.PaymentTypeSearchResponseBody
import ru.lorrator.entity.pojo.Utkerror
import ru.lorrator.network.backend.Error
import ru.lorrator.network.backend.LentaResponse
import ru.torletor.lentochka.payment.data.PaymentRepository
import ru.torletor.lentochka.payment.domain.InitBindCardParam
import ru.torletor.lentochka.payment.domain.InitBindCardResult
import ru.torletor.lentochka.payment.domain.InitBindCardUsecase

/**
 * Adding a card starts either in the bank's web form or in the payment SDK, and a start the
 * backend refuses is an error with its message.
 */
class InitBindCardTest {

    /**
     * Both answers default to empty ones with no body and no error. `paymentTypes` and `pay`
     * throw, so a test fails if the use case calls either of them.
     */
    private class Payments(
        val webForm: AddCardResponseBody = AddCardResponseBody(null, null),
        val sdk: LentaResponse<InitBindCardResponse> = LentaResponse(null, null)
    ) : PaymentRepository {
        override suspend fun paymentTypes(isGooglePayAvailable: Boolean): PaymentTypeSearchResponseBody = error("not used")
        override suspend fun addCardSdk(): LentaResponse<InitBindCardResponse> = sdk
        override suspend fun addCardWebView(): AddCardResponseBody = webForm
        override suspend fun pay(pos: String, cardId: String, order: String): LentaResponse<PaymentOrderResponseBody> = error("not used")
    }

    /**
     * Besides the repository, the use case takes the monitoring given by `ToolsModule`.
     * `runBlocking` runs the suspend `execute` in the test thread.
     */
    private fun start(payments: Payments, sdk: Boolean) = runBlocking {
        InitBindCardUsecase(payments, ToolsModule.provideMonitoring()).execute(InitBindCardParam(sdk))
    }

    @Test
    fun webFormStartsWithItsUrlElseTheBackendError() {
        val form = start(Payments(webForm = AddCardResponseBody("http://127.0.0.1/form", null)), sdk = false)
        assertEquals(UseCaseResult.Success(InitBindCardResult.BindInWebView("http://127.0.0.1/form")), form)

        // With no URL, the message comes from the `Utkerror` in the form's error array.
        val refused = start(Payments(webForm = AddCardResponseBody(null, arrayOf(Utkerror(7, "Карта не принимается")))), sdk = false)
        assertEquals(UseCaseResult.Error<InitBindCardResult>("Карта не принимается"), refused)
        // An empty web-form answer carries no message, so the error falls back to "unknown error".
        assertEquals(UseCaseResult.Error<InitBindCardResult>("unknown error"), start(Payments(), sdk = false))
    }

    @Test
    fun sdkStartsWithTheBindingDataElseTheBackendError() {
        // The same binding data is put in the answer and in the expected result, so the equality
        // check shows it is passed through unchanged.
        val info = InitBindCardResponse("md-1", "pub-key", "Привязка карты")
        assertEquals(
            UseCaseResult.Success(InitBindCardResult.BindInSdk(info)),
            start(Payments(sdk = LentaResponse(info, null)), sdk = true)
        )
        val refused = start(Payments(sdk = LentaResponse(null, Error(message = "Сервис недоступен"))), sdk = true)
        assertEquals(UseCaseResult.Error<InitBindCardResult>("Сервис недоступен"), refused)
    }
}
