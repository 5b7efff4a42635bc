package ru.torletor.lentochka

import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.lorrator.network.api.requests.CartTemplateRenameRequest

/**
 * Cart extras from the launcher, against the shop stand-in: saved carts.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GoodsCartJobsTest {
    /** A buyer with a delivery address and a cart holding one of each of [goods]. */
    private fun buyer(vararg goods: String) = StandInKit.login().also { token ->
        StandInKit.addAddress(token)
        goods.forEach { StandInKit.put(token, it, 1) }
    }

    private fun templates(token: String) =
        StandInKit.rest("CartTemplateSearch", token = token).getAsJsonArray("CartTemplateList").map { it.asJsonObject.get("Name").asString }

    @Test
    fun aSavedCartFromTheTemplatesLinkIsRenamedPutIntoTheCartAndDeleted() {
        // the buyer saved the cart on another device (no screen of the app saves one), then emptied it
        val token = buyer("1101", "1001")
        StandInKit.rest("CartTemplateCreateFromCurrent", JsonObject().apply { addProperty("Name", "На неделю") }, token)
        StandInKit.put(token, "1101", 0)
        StandInKit.put(token, "1001", 0)
        val phone = StandInKit.launch(token, link = "zenvano-ru://templates")
        phone.waitUntil("the welcome page or the saved carts", 30_000) { phone.shows("Добро пожаловать") || phone.shows("Шаблоны корзин") }
        // the welcome page of a buyer's first start covers the tab host, which takes the link once it is closed
        if (phone.shows("Добро пожаловать")) phone.tapId("close")
        phone.waitFor("Шаблоны корзин", 30_000).waitFor("На неделю", 30_000).tap("На неделю").waitFor("Сыр Российский 45%", 30_000)

        phone.menuItem("Переименовать шаблон").waitFor("Введите новое название").type("editTemplateNewName", "").tapId("buttonSend")
        phone.waitFor("Название не может быть пустым")
        phone.type("editTemplateNewName", "Выходные").tapId("buttonSend")
        phone.waitUntil("the saved cart renamed at the stand-in", 30_000) { templates(token) == listOf("Выходные") }
        phone.waitFor("Выходные", 30_000)

        phone.menuItem("Купить").waitFor("Шаблон добавлен в корзину", 30_000)
        assertEquals(mapOf("1101" to 1, "1001" to 1), StandInKit.cart(token))

        phone.menuItem("Удалить шаблон?").waitFor("Отменить").tap("Да").waitFor("Ничего не найдено", 30_000)
        assertEquals(emptyList<String>(), templates(token))
    }

    @Test
    fun aRenameTheShopRefusesReachesTheSavedCartScreenAsAnError() {
        val token = StandInKit.login("79001230152").also { StandInKit.put(it, "1101", 1) }
        StandInKit.rest("CartTemplateCreateFromCurrent", JsonObject().apply { addProperty("Name", "На неделю") }, token)
        val id = StandInKit.rest("CartTemplateSearch", token = token).getAsJsonArray("CartTemplateList")[0].asJsonObject["Id"].asString
        StandInKit.app(token)
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        // a name of spaces passes the dialog's empty check; the shop refuses it
        CartTemplateRenameRequest(StandInKit.recordingView(calls)).rename(id, "  ")
        assertEquals("onCartTemplateRenameError", StandInKit.await("the screen told") { calls.firstOrNull() }.first)
    }
}
