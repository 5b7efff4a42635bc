package ru.torletor.lentochka.presentation.order

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.StandInKit

/**
 * The order history from the launcher, on the shop stand-in (each order placed there as another device would): it
 * lists the order and tapping it opens its details with their actions; the details cancel it with a
 * reason, which reaches the stand-in, and the history, back from the details, shows it cancelled (with editing through
 * cancel on, the cancel's sheet offers the edit, which puts the order in edit mode); repeating an
 * order from the history, once confirmed, puts its goods in the cart. Each test loads the history again in the
 * same test JVM, in job order (a history loaded after the cancel's showed no list while Compose's main-thread
 * dispatcher stayed scheduled from the test before).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class OrderHistoryScreenTest {
    @Test
    fun `the history lists the order and its details open with their actions`() {
        val token = StandInKit.login("79001230060")
        StandInKit.placeOrder(token)
        val phone = StandInKit.orderHistory(token).waitFor("Оформлен", 30_000)
        assertTrue(phone.texts().containsAll(listOf("898,90 ₽", "Тверская, 1", "ПОВТОРИТЬ ЗАКАЗ", "ИЗМЕНИТЬ")))

        phone.tap("Оформлен").waitFor("Изменить заказ", 30_000)
        assertTrue(phone.texts().containsAll(listOf("Сыр Российский 45%", "Задать вопрос", "Повторить заказ", "Отменить заказ",
            "Комментарий к заказу", "Оплата при получении")))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the buttons are read off the drawn screen
    fun `a cancel with a reason reaches the stand-in and the history shows it`() {
        val token = StandInKit.login("79001230062")
        val id = StandInKit.placeOrder(token)
        val phone = StandInKit.orderHistory(token).waitFor("Оформлен", 30_000).tap("Оформлен").waitFor("Отменить заказ", 30_000)
        phone.tap("Отменить заказ").waitFor("Причина отмены").tap("Неудобное время доставки").idle(100) // the button enabled
        assertTrue(phone.contrast("Отменить заказ") >= 3) // its label on the app's primary colour
        phone.tap("Отменить заказ").waitFor("Вы уверены, что хотите отменить заказ?").tap("Да")
        phone.waitFor("Отменен").back().waitFor("История покупок")
        phone.waitUntil("the cancelled order in the history") { phone.shows("Отменен") && !phone.shows("Оформлен") }
        val order = StandInKit.order(token, id)
        assertEquals("CANCELED", order.getAsJsonObject("Status").get("Code").asString)
        assertEquals("2", order.get("CancellationId").asString)
    }

    @Test
    fun `a cancel with editing through cancel on offers the edit, which puts the order in edit mode`() {
        val token = StandInKit.login("79001230175")
        val id = StandInKit.placeOrder(token)
        val phone = StandInKit.orderHistory(token, mapOf("exp_editing_through_cancel" to "test")).waitFor("Оформлен", 30_000).tap("Оформлен")
        phone.waitFor("Отменить заказ", 30_000).tap("Отменить заказ").waitFor("Отменить заказ?", 30_000).tap("Изменить заказ")
        phone.waitUntil("the order in edit mode at the stand-in", 30_000) { StandInKit.order(token, id).get("isOrderUpdating").asBoolean }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `repeating an order from the history puts its goods in the cart`() {
        val token = StandInKit.login("79001230067")
        StandInKit.placeOrder(token)
        val phone = StandInKit.orderHistory(token).waitFor("ПОВТОРИТЬ ЗАКАЗ", 30_000).tap("ПОВТОРИТЬ ЗАКАЗ").waitFor("ОК")
        assertTrue(phone.contrast("ОК") >= 3)
        phone.tap("ОК")
        phone.waitUntil("the order's goods in the cart") { StandInKit.cart(token) == mapOf("1101" to 1) }
    }
}
