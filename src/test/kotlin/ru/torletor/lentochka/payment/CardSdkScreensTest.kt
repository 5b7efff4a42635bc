package ru.torletor.lentochka.payment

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

/**
 * Adding a card in the app's own card form with the card SDK (its developer toggle on; the app
 * reads a toggle once per process, so this class runs apart from PaymentScreensTest), on to the
 * bank's 3-DS page, on the shop stand-in, whose bank binds no card.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "+w411dp-h800dp")
class CardSdkScreensTest {
    /** The buyer of [token], with an address and the welcome banner seen, opens the card form from the payment methods link. */
    private fun cardForm(token: String): Phone {
        StandInKit.addAddress(token)
        val welcome = StandInKit.jrpc("fullscreenGetList", JsonObject().apply { addProperty("event", "main_page") }, token)["id"]
        StandInKit.jrpc("fullscreenMarkWatched", JsonObject().apply { add("bannerId", welcome) }, token)
        val p = StandInKit.launch(session = token, link = "zenvano-ru://payment_type", toggles = mapOf("exp_sdk_binding_card_enabled" to "test"))
        return p.waitFor("Добавить карту", 30_000).touch("Добавить карту").waitFor("Для проверки карты банк спишет", 30_000)
    }

    @Test
    fun `the card SDK's form refuses a wrong number, a good one goes to the bank's 3-DS page, which declines the card`() {
        val token = StandInKit.login("79001230070")
        val p = cardForm(token)
        p.type("Номер карты", "4111111111111112").tap("Добавить карту")
        assertTrue(p.refused("Номер карты"))
        // each field laid out before the next is typed: a full field moves the focus on, as the form does after each keystroke
        p.type("Номер карты", "4111111111111111").type("ММ/ГГ", "1230").waitFor("12/30").type("CVC/CVV", "123").waitFor("•••")
        p.type("Владелец карты", "IVAN PETROV").waitFor("IVAN PETROV")
        assertFalse(p.refused("Номер карты"))
        assertFalse("jrpc paymentOrder" in StandInKit.served())
        p.tap("Добавить карту").waitUntil("the bank's 3-DS page", 30_000) { p.webPage()?.contains("bank/acs") == true }
        val page = URL(p.webPage()).readText()
        assertTrue(page, "Банк не подтвердил карту" in page)
        p.webLink(Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1]).waitFor("Операция не выполнена", 30_000)
        p.waitUntil("a new binding started", 30_000) { StandInKit.served().count { it == "jrpc PaymentBindingCard" } == 2 }
        assertEquals(0, StandInKit.rest("PaymentTypeSearch", token = token).getAsJsonArray("PaymentTypeList")[0].asJsonObject.getAsJsonArray("Bindings").size())
    }

    @Test
    fun `a card number typed one digit at a time shows in groups of four`() {
        val p = cardForm(StandInKit.login("79001230169"))
        // as a keyboard sends it: each keystroke gives the field its text so far, shown before the next one
        val number = "4111111111111111"
        for (n in 1..number.length) {
            p.type("Номер карты", number.take(n)).waitFor(number.take(n).chunked(4).joinToString(" "))
        }
    }
}
