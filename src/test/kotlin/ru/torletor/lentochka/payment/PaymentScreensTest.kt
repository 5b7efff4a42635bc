package ru.torletor.lentochka.payment

import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.Phone
import ru.torletor.lentochka.StandInKit

/**
 * Payments from the launcher, on the shop stand-in (a billing stand-in: nothing is ever paid), with
 * the developer toggle for the checkout's payment onboarding on (the app reads a toggle once per
 * process): the onboarding sheet (J51), adding a card in the bank's web form (J69).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h800dp")
class PaymentScreensTest {
    private lateinit var token: String

    /** A buyer with an address and a cheese in the cart, from the launcher to the checkout screen. */
    private fun checkout(phone: String): Phone {
        token = StandInKit.login(phone)
        StandInKit.addAddress(token)
        StandInKit.put(token, "1101", 1)
        val p = StandInKit.launch(session = token, toggles = mapOf("exp_checkout_payment_onboarding" to "test")).closeWelcome()
        p.tab("action_cart").waitFor("Перейти к оформлению", 30_000).tapId("buttonCreateOrder")
        p.waitFor("Позвонить мне", 30_000).waitUntil("the payment types", 30_000) { "rest PaymentTypeSearch" in StandInKit.served() }
        return p.type("Квартира", "5")
    }

    @Test
    fun `J51 the payment onboarding sheet hands on to the order`() {
        val p = checkout("79001230051")
        p.tapId("buttonCreateOrder").waitFor("Как проходит оплата", 30_000).tap("Перейти к оплате")
        p.waitFor("Заказ №", 30_000)
        assertTrue(StandInKit.cart(token).isEmpty())
    }

    @Test
    fun `J69 adding a card opens the bank's card form, and no card is bound`() {
        token = StandInKit.login("79001230069")
        StandInKit.addAddress(token)
        val welcome = StandInKit.jrpc("fullscreenGetList", JsonObject().apply { addProperty("event", "main_page") }, token)["id"]
        StandInKit.jrpc("fullscreenMarkWatched", JsonObject().apply { add("bannerId", welcome) }, token)
        val p = StandInKit.launch(session = token, link = "zenvano-ru://payment_type").waitFor("Добавить карту", 30_000)
        p.touch("Добавить карту").waitFor("Оплата заказа", 30_000)
        assertTrue("rest PaymentBindingAdd" in StandInKit.served())
        p.back().waitFor("Добавить карту", 30_000)
        assertEquals(0, StandInKit.rest("PaymentTypeSearch", token = token).getAsJsonArray("PaymentTypeList")[0].asJsonObject.getAsJsonArray("Bindings").size())
    }
}
