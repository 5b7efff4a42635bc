package ru.torletor.lentochka.payment

import android.view.View
import com.google.gson.JsonObject
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.Phone
import ru.torletor.lentochka.StandInKit
import ru.zenvano.android.utkonoid.R

/**
 * Payments from the launcher, on the shop stand-in (a billing stand-in: nothing is ever paid), with
 * the developer toggle for the checkout's payment onboarding on (the app reads a toggle once per
 * process): the onboarding sheet, the offer to add a card at checkout and the bank's page, which
 * declines the payment, adding a card in
 * the bank's web form, Google Pay, whose stand-in is never ready. The card SDK's form:
 * CardSdkScreensTest.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "+w411dp-h800dp")
class PaymentScreensTest {
    private lateinit var token: String

    /** A buyer with an address (given: with its flat) and a cheese in the cart, from the launcher to the checkout screen. */
    private fun checkout(phone: String, address: JsonObject? = null): Phone {
        token = StandInKit.login(phone)
        if (address == null) StandInKit.addAddress(token) else StandInKit.rest("UserAddressAdd", address, token)
        StandInKit.put(token, "1101", 1)
        val p = StandInKit.launch(session = token, toggles = mapOf("exp_checkout_payment_onboarding" to "test")).closeWelcome()
        p.tab("action_cart").waitFor("Перейти к оформлению", 30_000).tapId("buttonCreateOrder")
        p.waitFor("Позвонить мне", 30_000).waitUntil("the payment types", 30_000) { "rest PaymentTypeSearch" in StandInKit.served() }
        return if (address == null) p.type("Квартира", "5") else p
    }

    @Test
    fun `the payment onboarding sheet hands on to the order`() {
        val p = checkout("79001230051")
        p.tapId("buttonCreateOrder").waitFor("Как проходит оплата", 30_000).tap("Перейти к оплате")
        p.waitFor("Заказ №", 30_000)
        assertTrue(StandInKit.cart(token).isEmpty())
    }

    /** A buyer who saw the welcome page before opens the payment types by link. */
    private fun paymentTypes(phone: String): Phone {
        token = StandInKit.login(phone)
        StandInKit.addAddress(token)
        val welcome = StandInKit.jrpc("fullscreenGetList", JsonObject().apply { addProperty("event", "main_page") }, token)["id"]
        StandInKit.jrpc("fullscreenMarkWatched", JsonObject().apply { add("bannerId", welcome) }, token)
        return StandInKit.launch(session = token, link = "zenvano-ru://payment_type").waitFor("Добавить карту", 30_000)
    }

    private fun bindings() = StandInKit.rest("PaymentTypeSearch", token = token).getAsJsonArray("PaymentTypeList")[0].asJsonObject.getAsJsonArray("Bindings").size()

    @Test
    fun `paying online without a card, the checkout offers to bind one, taking it places the order by card to the bank's page, which declines it`() {
        // the address holds its flat and the rest, so the order goes out without saving the address first (which reloads the payment types)
        val p = checkout("79001230057", JsonObject().apply {
            addProperty("YandexLatitude", 55.75); addProperty("YandexLongitude", 37.6); addProperty("StreetTitle", "Тверская"); addProperty("HouseNumber", "1")
            listOf("FlatNumber" to "5", "EntranceNumber" to "", "FlatFloor" to "", "Information" to "").forEach { (k, v) -> addProperty(k, v) }
        })
        // the checkout opens the payment types only once they have come (a tap before does nothing)
        val loading = { p.activity.findViewById<View>(R.id.selectedPaymentType)?.findViewById<View>(R.id.progress)?.isShown != false }
        p.waitFor("При получении", 30_000).waitUntil("the payment types shown", 30_000) { !loading() }
        p.tapId("selectedPaymentType").waitFor("Картой онлайн", 30_000)
        val asked = StandInKit.served().count { it == "rest PaymentTypeSearch" }
        p.touch("Картой онлайн")
        // back on the checkout, which asks for the payment types again (its delivery refresh): the buyer orders once its spinner is done
        p.waitUntil("the payment types asked again", 30_000) { StandInKit.served().count { it == "rest PaymentTypeSearch" } > asked && !loading() }
        p.tapId("buttonCreateOrder").waitFor("Привязать карту?", 30_000)
        // the offer reads top-down: its title, its message, then the buttons
        p.waitUntil("the offer laid out") { p.view("Оплатить без привязки").height > 0 }
        val rows = listOf("Привязать карту?", "С привязанной картой заказ оплачивается сам, без страницы банка",
            "Привязать карту и оплатить", "Оплатить без привязки").map(p::top)
        assertEquals(rows.toString(), rows.sorted(), rows)
        p.tap("Привязать карту и оплатить").waitFor("Как проходит оплата", 30_000).tap("Перейти к оплате").waitFor("Оплата заказа", 30_000)
        p.waitUntil("the bank's page", 30_000) { p.webPage()?.contains("/payment/go?") == true }
        val page = URL(p.webPage()).readText()
        assertTrue(page, "Банк не принял оплату" in page)
        p.webLink(Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1]).waitFor("Оплатить снова", 30_000)
        val order = StandInKit.rest("OrderSearch", token = token).getAsJsonArray("OrderList")[0].asJsonObject
        assertEquals(302, order["PaymentTypeId"].asInt)
        assertEquals("Не оплачен", order["PaymentStatusText"].asString)
    }

    @Test
    fun `adding a card opens the bank's card form, and no card is bound`() {
        val p = paymentTypes("79001230069")
        p.touch("Добавить карту").waitFor("Оплата заказа", 30_000)
        assertTrue("rest PaymentBindingAdd" in StandInKit.served())
        p.back().waitFor("Добавить карту", 30_000)
        assertEquals(0, bindings())
    }

    @Test
    fun `Google Pay is not offered, as the phone's Google Pay answers not ready`() {
        val p = paymentTypes("79001230071").waitFor("Картой онлайн", 30_000)
        assertFalse(p.shows("Google Pay"))
        // the shop lists it for a phone that can pay by it
        val ready = StandInKit.rest("PaymentTypeSearch", JsonObject().apply { addProperty("SupportGooglePay", true) }, token)
        assertTrue(ready.getAsJsonArray("PaymentTypeList").any { it.asJsonObject["Name"].asString == "Google Pay" })
    }
}
