package ru.torletor.lentochka.presentation.order

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.StandInKit

/**
 * Rating an order from the launcher, on the shop stand-in (its deliveries run three days ahead, so the order placed there shows
 * delivered): five stars from the history's "ОЦЕНИТЬ" rate the order and thank the buyer; two stars in the sheet the
 * main page opens itself ask what to improve, and the reason picked goes with the rating.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrderRateScreenTest {
    @get:Rule
    val delivered = StandInKit.deliveriesAhead

    @Test
    fun `five stars from the history rate the order at the stand-in`() {
        val token = StandInKit.login("79001230065")
        val id = StandInKit.placeOrder(token)
        StandInKit.welcomeSeen(token)
        // the main page offers the rating itself first: closed there, as a buyer going on to the history closes it
        val phone = StandInKit.launch(session = token).waitFor("Вам понравился заказ", 30_000).tapId("closeCard")
        phone.tab("action_profile").scrollTo("История покупок").tap("История покупок")
        phone.waitFor("Доставлен", 30_000).tap("ОЦЕНИТЬ").waitFor("Оценка заказа", 30_000)
        phone.waitUntil("the stars", 30_000) { runCatching { phone.tapBlank(4, newest = true) }.isSuccess }
        phone.waitFor("Что понравилось?").tap("Отправить")
        phone.waitFor("Спасибо, отзыв отправлен", 30_000)
        assertEquals(5, StandInKit.order(token, id).get("Rating").asInt)
    }

    @Test
    fun `two stars on the main page ask what to improve and send the reason`() {
        val token = StandInKit.login("79001230066")
        val id = StandInKit.placeOrder(token)
        StandInKit.welcomeSeen(token) // the main page's answer, come while the welcome covers it, would offer no rating
        val phone = StandInKit.launch(session = token).waitFor("Вам понравился заказ", 30_000)
        phone.waitUntil("the stars", 30_000) { runCatching { phone.tapBlank(1, newest = true) }.isSuccess }
        phone.waitFor("Что нам улучшить?").tapId("userSelection")
        phone.tap("Отправить").waitFor("Что не понравилось?", 30_000)
        val order = StandInKit.order(token, id)
        assertEquals(2, order.get("Rating").asInt)
        assertEquals(setOf("1"), order.getAsJsonObject("FeedbackSelectedItems").entrySet().map { it.value.asString }.toSet())
    }
}
