package ru.torletor.lentochka.presentation.order

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.Phone
import ru.torletor.lentochka.StandInKit

/**
 * Editing an order from the launcher, on the shop stand-in: "ИЗМЕНИТЬ" in the history opens the order's goods in the cart in
 * edit mode (the kit's login left the cart empty, so no "Корзина не пуста" question is due) with its limits (the timer's view), which follow the goods added, and confirming the
 * edit there sends it to the stand-in, which takes the order out of edit mode.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrderEditScreenTest {
    @Test
    @Config(qualifiers = "+w411dp-h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn: the goods' rows fit below the limits and the timer
    fun `an edit confirmed in the cart reaches the stand-in`() {
        val token = StandInKit.login("79001230063")
        val id = StandInKit.placeOrder(token)
        val phone = StandInKit.orderHistory(token, mapOf("exp_edit_order_timer" to "test")).waitFor("ИЗМЕНИТЬ", 30_000).tap("ИЗМЕНИТЬ").waitFor("Изменить заказ", 30_000)
        phone.waitUntil("the order in edit mode at the stand-in") { StandInKit.order(token, id).get("isOrderUpdating").asBoolean }
        assertEquals(mapOf("1101" to 1), StandInKit.cart(token))
        // the edit cart asks the limits without an order id: those of the cart it edits (1 of 50 goods, 1 of 30 kg), again after each change
        phone.waitFor("49 шт", 30_000).waitFor("1,0 из 30,0 кг")
        phone.waitFor("до 11 кг", 30_000).tapIn("до 11 кг", 1).waitFor("48 шт", 30_000).waitFor("2,0 из 30,0 кг")
        phone.tap("Изменить заказ")
        phone.waitUntil("the edit sent", 30_000) { "jrpc orderUpdate" in StandInKit.served() }
        phone.waitUntil("the order out of edit mode") { !StandInKit.order(token, id).get("isOrderUpdating").asBoolean }
    }
}
