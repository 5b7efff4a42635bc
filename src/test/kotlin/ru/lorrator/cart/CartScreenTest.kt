package ru.lorrator.cart

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.StandInKit

/** J48: the cart tab lists its goods, a weight good with its price per kilo; a row's + raises the quantity and - down to none deletes the good. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CartScreenTest {
    @Test
    fun `J48 a row's quantity goes up, then down to its removal`() {
        val token = StandInKit.login("79001230048")
        StandInKit.addAddress(token)
        StandInKit.put(token, "1003", 1)
        StandInKit.put(token, "1101", 1)
        val phone = StandInKit.launch(session = token).closeWelcome()
        phone.tab("action_cart").waitFor("Молоко безлактозное 1 л").waitFor("/кг")
        // a weight good's line gives its price per unit with one slash
        val perUnit = phone.view("/кг").parent as ViewGroup
        assertEquals("699,90 ₽/кг", perUnit.children.filter { it.isShown }.joinToString("") { (it as TextView).text })

        phone.tapIn("до 10", 1)
        phone.waitUntil("the quantity 2 at the stand-in") { StandInKit.cart(token)["1003"] == 2 }
        phone.tapIn("до 10", 0).tapIn("до 10", 0)
        phone.waitUntil("the milk's removal") { !phone.shows("Молоко безлактозное 1 л") }
        assertEquals(mapOf("1101" to 1), StandInKit.cart(token))
    }
}
