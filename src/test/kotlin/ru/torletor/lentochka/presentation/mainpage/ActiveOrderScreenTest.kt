package ru.torletor.lentochka.presentation.mainpage

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.StandInKit

/**
 * The active order from the launcher, on the shop stand-in (the order placed there as another device would): the main page shows
 * the placed order in its active-order block, and a tap on it opens the order's details.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ActiveOrderScreenTest {
    @Test
    fun `the main page's active order opens its details`() {
        val token = StandInKit.login("79001230059")
        val id = StandInKit.placeOrder(token)
        StandInKit.welcomeSeen(token) // the main page's answer, come while the welcome covers it, would not build the block
        val phone = StandInKit.launch(session = token)
        phone.waitUntil("the order in the block", 30_000) {
            phone.texts().containsAll(listOf("Все заказы", "Оформлен", "898,90 ₽", "Тверская, 1", "Добавить товары"))
        }
        phone.tap("Оформлен").waitUntil("the order's details", 30_000) {
            phone.texts().containsAll(listOf("Заказ $id", "Изменить заказ", "Отменить заказ", "Адрес доставки", "Оплата при получении"))
        }
    }
}
