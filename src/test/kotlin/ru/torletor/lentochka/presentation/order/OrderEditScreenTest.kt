package ru.torletor.lentochka.presentation.order

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.Phone
import ru.torletor.lentochka.StandInKit

/**
 * J63 from the launcher, on the shop stand-in: "ИЗМЕНИТЬ" in the history opens the order's goods in the cart in
 * edit mode (the kit's login left the cart empty, so no "Корзина не пуста" question is due) with the order's limits, and confirming the
 * edit there sends it to the stand-in, which takes the order out of edit mode.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrderEditScreenTest {
    @Test
    fun `J63 an edit confirmed in the cart reaches the stand-in`() {
        val token = StandInKit.login("79001230063")
        val id = StandInKit.placeOrder(token)
        val phone = StandInKit.orderHistory(token).waitFor("ИЗМЕНИТЬ", 30_000).tap("ИЗМЕНИТЬ").waitFor("Изменить заказ", 30_000)
        phone.waitUntil("the order in edit mode at the stand-in") { StandInKit.order(token, id).get("isOrderUpdating").asBoolean }
        assertEquals(mapOf("1101" to 1), StandInKit.cart(token))
        // the edit cart asks the limits without an order id: those of the order it edits (1 of 50 goods, up to 30 kg)
        phone.waitFor("49 шт.", 30_000).waitFor("30 кг")
        phone.tap("Изменить заказ")
        phone.waitUntil("the edit sent", 30_000) { "jrpc orderUpdate" in StandInKit.served() }
        phone.waitUntil("the order out of edit mode") { !StandInKit.order(token, id).get("isOrderUpdating").asBoolean }
    }
}
