package ru.torletor.lentochka.presentation.order

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.Phone
import ru.torletor.lentochka.StandInKit

/**
 * J62 from the launcher, on the shop stand-in: an order's details cancel it with a reason, which reaches the
 * stand-in, and the history, back from the details, shows it cancelled.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrderCancelScreenTest {
    @Test
    fun `J62 a cancel with a reason reaches the stand-in and the history shows it`() {
        val token = StandInKit.login("79001230062")
        val id = StandInKit.placeOrder(token)
        val phone = StandInKit.orderHistory(token).waitFor("Оформлен", 30_000).tap("Оформлен").waitFor("Отменить заказ", 30_000)
        phone.tap("Отменить заказ").waitFor("Причина отмены").tap("Неудобное время доставки")
        phone.tap("Отменить заказ").waitFor("Вы уверены, что хотите отменить заказ?").tap("Да")
        phone.waitFor("Отменен").back().waitFor("История покупок")
        phone.waitUntil("the cancelled order in the history") { phone.shows("Отменен") && !phone.shows("Оформлен") }
        val order = StandInKit.order(token, id)
        assertEquals("CANCELED", order.getAsJsonObject("Status").get("Code").asString)
        assertEquals("2", order.get("CancellationId").asString)
    }
}
