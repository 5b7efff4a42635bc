package ru.torletor.lentochka.presentation.order

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.StandInKit

/**
 * Cancelling an order's edit from the launcher, on the shop stand-in: the order's details open it in the cart's edit mode, and the cart's
 * menu "Отменить изменения", once confirmed, clears the cart at the stand-in (CartItemClearAdd), which takes the
 * order out of edit mode; the cart is back to its normal, empty state.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrderEditCancelScreenTest {
    @Test
    fun `an edit cancelled from the cart's menu reaches the stand-in`() {
        val token = StandInKit.login("79001230163")
        val id = StandInKit.placeOrder(token)
        val phone = StandInKit.orderHistory(token).waitFor("Оформлен", 30_000).tap("Оформлен").waitFor("Изменить заказ", 30_000)
        phone.tap("Изменить заказ").waitUntil("the cart in edit mode", 30_000) { !phone.shows("Отменить заказ") }
        phone.waitUntil("the order in edit mode at the stand-in") { StandInKit.order(token, id).get("isOrderUpdating").asBoolean }
        phone.menuItem("Отменить изменения").waitFor("Отменить изменения?").tap("Да")
        phone.waitFor("Корзина пуста", 30_000)
        assertTrue("rest CartItemClearAdd" in StandInKit.served())
        assertFalse(StandInKit.order(token, id).get("isOrderUpdating").asBoolean)
        assertEquals(emptyMap<String, Int>(), StandInKit.cart(token))
    }
}
