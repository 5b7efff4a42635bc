package ru.lorrator.cart

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.StandInKit

/**
 * The cart tab lists its goods, a piece good priced by the piece and a weight good by the kilo, under the minimum
 * sum's notice; a row's + raises the quantity and - down to none deletes the good; the menu's "Очистить корзину", once
 * confirmed in a dialog whose buttons read, empties the cart. With the carousel experiment, the adult good that "Не забыли?"
 * offers, once its age question is answered Да, goes to the cart.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CartScreenTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the dialog's buttons are read off the drawn screen
    fun `a row's quantity goes up, then down to its removal, and the menu clears the cart`() {
        val token = StandInKit.login("79001230048")
        StandInKit.addAddress(token)
        StandInKit.put(token, "1003", 1)
        StandInKit.put(token, "2103", 1)
        val phone = StandInKit.launch(session = token).closeWelcome()
        phone.tab("action_cart").waitFor("Молоко безлактозное 1 л").waitFor("/кг")
        phone.waitUntil("the line's price by the piece") { phone.texts().any { it.endsWith("/шт") } }
        // a weight good's line gives its price per unit with one slash
        val perUnit = phone.view("/кг").parent as ViewGroup
        assertEquals("149,90 ₽/кг", perUnit.children.filter { it.isShown }.joinToString("") { (it as TextView).text })
        phone.waitFor("Минимальная сумма заказа 500,00 ₽")

        phone.tapIn("до 10", 1)
        phone.waitUntil("the quantity 2 at the stand-in") { StandInKit.cart(token)["1003"] == 2 }
        phone.tapIn("до 10", 0).tapIn("до 10", 0)
        phone.waitUntil("the milk deleted at the stand-in") { StandInKit.cart(token) == mapOf("2103" to 1) }
        phone.menuItem("Очистить корзину").waitFor("Да, удалить всё")
        assertTrue(phone.contrast("Нет") >= 3 && phone.contrast("Да, удалить всё") >= 3)
        phone.tap("Да, удалить всё").waitFor("Корзина пуста")
        assertEquals(emptyMap<String, Int>(), StandInKit.cart(token))
    }

    @Test
    fun `the wine from the cart's carousel, confirmed with Да, is in the stand-in's cart`() {
        val token = StandInKit.login("79001230019")
        StandInKit.addAddress(token)
        listOf("1003", "2101", "3102").forEach { StandInKit.put(token, it, 1) }
        val phone = StandInKit.launch(session = token, toggles = mapOf("exp_advertising_carousel" to "test_1")).closeWelcome()
        phone.tab("action_cart").waitFor("Молоко безлактозное 1 л")
        val list = phone.activity.findViewById<RecyclerView>(R.id.ShoppingCartList)
        phone.waitUntil("Не забыли? after scrolling") { phone.shows("Не забыли?") || list.scrollBy(0, 300).let { false } }
        // the wine is the carousel's last good
        (phone.view("Не забыли?").parent as ViewGroup).findViewById<RecyclerView>(R.id.carouselGoods).scrollBy(5000, 0)
        phone.waitFor("Вино красное сухое 0,75 л").tap("В корзину").waitFor("Вам уже исполнилось 18 лет?").tap("Да")
        phone.waitUntil("the wine at the stand-in") { StandInKit.cart(token)["4301"] == 1 }
    }
}
