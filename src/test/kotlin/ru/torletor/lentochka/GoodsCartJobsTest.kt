package ru.torletor.lentochka

import com.google.gson.JsonObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Cart extras of issue #36 from the launcher, against the shop stand-in: saved carts (J52).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GoodsCartJobsTest {
    /** A buyer with a delivery address and a cart holding one of each of [goods]. */
    private fun buyer(vararg goods: String) = StandInKit.login().also { token ->
        StandInKit.addAddress(token)
        goods.forEach { StandInKit.put(token, it, 1) }
    }

    @Test
    fun j52_theTemplatesLinkOpensTheSavedCartsInTheProfile() {
        val token = buyer("1101", "1001")
        StandInKit.rest("CartTemplateCreateFromCurrent", JsonObject().apply { addProperty("Name", "На неделю") }, token)
        val phone = StandInKit.launch(token, link = "zenvano-ru://templates")
        phone.waitUntil("the welcome page or the saved carts") { phone.shows("Добро пожаловать") || phone.shows("Шаблоны корзин") }
        // the welcome page of a buyer's first start covers the tab host, which takes the link once it is closed
        if (phone.shows("Добро пожаловать")) phone.tapId("close")
        phone.waitFor("Шаблоны корзин").waitFor("На неделю")
    }
}
