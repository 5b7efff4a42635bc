package ru.torletor.lentochka.presentation.order

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.Phone
import ru.torletor.lentochka.StandInKit

/**
 * J60, J61 from the launcher, on the shop stand-in (the order placed there as another device would): the profile's
 * history lists the order, and tapping it opens its details with their actions.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrderHistoryScreenTest {
    @Test
    fun `J60 J61 the history lists the order and its details open with their actions`() {
        val token = StandInKit.login("79001230060")
        StandInKit.placeOrder(token)
        val phone = StandInKit.orderHistory(token).waitFor("Оформлен", 30_000)
        assertTrue(phone.texts().containsAll(listOf("898.90 ₽", "Тверская, 1", "ПОВТОРИТЬ ЗАКАЗ", "ИЗМЕНИТЬ")))

        phone.tap("Оформлен").waitFor("Изменить заказ", 30_000)
        assertTrue(phone.texts().containsAll(listOf("Сыр Российский 45%", "Задать вопрос", "Повторить заказ", "Отменить заказ",
            "Комментарий к заказу", "Оплата при получении")))
    }
}
