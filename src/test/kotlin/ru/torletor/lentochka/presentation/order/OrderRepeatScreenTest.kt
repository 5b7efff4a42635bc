package ru.torletor.lentochka.presentation.order

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.Phone
import ru.torletor.lentochka.StandInKit

/**
 * J67 from the launcher, on the shop stand-in: repeating an order from the history, once confirmed, puts its goods
 * in the cart.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrderRepeatScreenTest {
    @Test
    fun `J67 repeating an order from the history puts its goods in the cart`() {
        val token = StandInKit.login("79001230067")
        StandInKit.placeOrder(token)
        val phone = StandInKit.orderHistory(token).waitFor("ПОВТОРИТЬ ЗАКАЗ", 30_000).tap("ПОВТОРИТЬ ЗАКАЗ").waitFor("OK").tap("OK")
        phone.waitUntil("the order's goods in the cart") { StandInKit.cart(token) == mapOf("1101" to 1) }
    }
}
