/*
 * Checks the payment-methods view model and Google Pay readiness against the shop server
 * StandInKit runs. The first test lists the methods, makes one the default and confirms it on the
 * server. It then starts a card binding whose form depends on a feature flag. The second test
 * needs no login.
 */
package ru.torletor.lentochka.presentation.payment_methods

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.lorrator.core.features.ExpValues
import ru.lorrator.core.features.FeatureProvider
import ru.torletor.lentochka.ServicesPaymentClientImpl
import ru.torletor.lentochka.StandInKit
import ru.torletor.lentochka.payment.domain.InitBindCardResult

/**
 * Payment methods on the shop stand-in, and Google Pay, whose stand-in is never ready.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PaymentJobsTest {
    /**
     * Stays null in the Google Pay test, since JUnit makes a new instance for each test.
     */
    private var token: String? = null

    @Test
    fun methodsAreListedTheChosenOneBecomesDefaultAndAddingACardStartsTheBinding() {
        token = StandInKit.login()
        StandInKit.app(token)
        val vm = StandInKit.viewModel(PaymentMethodsViewModel::class.java)
        vm.mode.value = PaymentMethodsFragment.Mode.SELECT
        vm.getPaymentMethods()
        StandInKit.await { vm.paymentItems.value != null }
        val items = vm.paymentItems.value!!
        // In SELECT mode the list has two sections, each opened by a Header. With no saved card,
        // NoCards comes before the AddCard row.
        assertEquals(listOf(Header::class, NoCards::class, AddCard::class, PaymentTypeCategory::class, Header::class, PaymentTypeCategory::class),
            items.map { it::class })

        vm.onItemClicked(items.indexOfFirst { it is PaymentTypeCategory && it.id == "1" })
        StandInKit.await { vm.selectedPaymentType.value != null }
        assertEquals("1", StandInKit.rest("PaymentTypeSearch", token = token).getAsJsonObject("DefaultPaymentType").get("typeId").asString)

        // AddCard is a single shared object, so indexOf finds its row by equality.
        vm.onItemClicked(items.indexOf(AddCard))
        StandInKit.await { vm.initBindCard.value != null }
        val start = vm.initBindCard.value!!
        // The binding flow follows expBindingSdkEnabled at run time. When it is on, binding
        // happens in the SDK; when it is off, a web form opens whose URL is served under bank/bind
        // on the same server.
        if ((FeatureProvider.expBindingSdkEnabled.value as ExpValues).isEnabled) {
            assertTrue(start is InitBindCardResult.BindInSdk)
        } else {
            assertTrue((start as InitBindCardResult.BindInWebView).formUrl.startsWith(StandInKit.server.baseUrl() + "bank/bind"))
        }
    }

    @Test
    fun googlePayIsNeverReadyToPay() {
        val app = StandInKit.app(token)
        // Set to true first, so the wait below can only pass once isReadyToPay has cleared the
        // flag.
        app.isReadyToPayByGooglePay = true
        ServicesPaymentClientImpl.isReadyToPay(app)
        StandInKit.await { !app.isReadyToPayByGooglePay }
    }
}
