package ru.torletor.lentochka.presentation.action

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.StandInKit

/** A promotion with a set shows the set on its details, and "Набор в корзину" puts the set's goods in the cart. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PromoSetScreenTest {
    @Test
    fun `the breakfast set goes to the cart`() {
        val token = StandInKit.login("79001230078")
        StandInKit.addAddress(token)
        val phone = StandInKit.launch(session = token, link = "zenvano-ru://action/2")
        // The welcome pop-up may or may not come before the promotion, so either one ends the
        // wait, and only the pop-up is closed.
        phone.waitUntil("the promotion or the welcome pop-up") { phone.shows("Добро пожаловать") || phone.shows("Набор в корзину") }
        if (phone.shows("Добро пожаловать")) phone.tapId("close")
        phone.waitFor("Набор для завтрака.").waitFor("Набор в корзину")
        phone.tap("Набор в корзину")
        phone.waitUntil("cartSetAdd") { "rest cartSetAdd" in StandInKit.served() }
        val goods = StandInKit.rest("CartLookup", token = token).getAsJsonArray("CartList")[0].asJsonObject.getAsJsonArray("Goods")
        // Compared as sets, so the order of the goods in the cart does not matter, but any missing
        // or extra id fails.
        assertEquals(setOf("1001", "3102", "4101"), goods.map { it.asJsonObject["GoodsItemId"].asString }.toSet())
    }
}
