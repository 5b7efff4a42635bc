package ru.torletor.lentochka.presentation.order

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.Phone
import ru.torletor.lentochka.StandInKit

/**
 * A placed order through the screens, from the launcher, on the shop stand-in (the order placed there
 * as another device would): the history (J60), the details and their actions (J61), a cancel with a reason (J62).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrderScreensTest {
    private fun history(token: String): Phone = StandInKit.launch(session = token).closeWelcome()
        .tab("action_profile").scrollTo("История покупок").tap("История покупок")

    @Test
    fun `J60 J61 the history lists the order and its details open with their actions`() {
        val token = StandInKit.login("79001230060")
        StandInKit.placeOrder(token)
        val phone = history(token).waitFor("Оформлен", 30_000)
        assertTrue(phone.texts().containsAll(listOf("898.90 ₽", "Тверская, 1", "ПОВТОРИТЬ ЗАКАЗ", "ИЗМЕНИТЬ")))

        phone.tap("Оформлен").waitFor("Изменить заказ", 30_000)
        assertTrue(phone.texts().containsAll(listOf("Сыр Российский 45%", "Задать вопрос", "Повторить заказ", "Отменить заказ",
            "Комментарий к заказу", "Оплата при получении")))
    }

    @Test
    fun `J62 a cancel with a reason reaches the stand-in and the history shows it`() {
        val token = StandInKit.login("79001230062")
        val id = StandInKit.placeOrder(token)
        val phone = history(token).waitFor("Оформлен", 30_000).tap("Оформлен").waitFor("Отменить заказ", 30_000)
        phone.tap("Отменить заказ").waitFor("Причина отмены").tap("Неудобное время доставки")
        phone.tap("Отменить заказ").waitFor("Вы уверены, что хотите отменить заказ?").tap("Да")
        phone.waitFor("Отменен").back().waitFor("История покупок")
        phone.waitUntil("the cancelled order in the history") { phone.shows("Отменен") && !phone.shows("Оформлен") }
        val order = StandInKit.order(token, id)
        assertEquals("CANCELED", order.getAsJsonObject("Status").get("Code").asString)
        assertEquals("2", order.get("CancellationId").asString)
    }
}
