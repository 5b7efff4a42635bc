package ru.torletor.lentochka.presentation.templates

import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.lorrator.entity.pojo.CartTemplate
import ru.lorrator.network.api.requests.CartTemplateDeleteRequest
import ru.lorrator.network.api.requests.CartTemplateRenameRequest
import ru.torletor.lentochka.StandInKit

/** Saved carts (J52): a template's goods are shown, put into the cart, renamed and deleted. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SavedCartsTest {
    private var token: String? = null

    private class Screen : CartTemplateDetailsView {
        var refreshed = 0
        override fun showProgress() = Unit
        override fun hideProgress() = Unit
        override fun refreshDataSets() { refreshed++ }
    }

    private fun templates() = StandInKit.rest("CartTemplateSearch", token = token).getAsJsonArray("CartTemplateList").map { it.asJsonObject }

    @Test
    fun aTemplateShowsItsGoodsGoesIntoTheCartAndIsRenamedThenDeleted() {
        token = StandInKit.login()
        StandInKit.put(token, "1001", 2)
        StandInKit.put(token, "1201", 1)
        StandInKit.rest("CartTemplateCreateFromCurrent", JsonObject().apply { addProperty("Name", "Неделя") }, token)
        StandInKit.put(token, "1001", 0)
        StandInKit.put(token, "1201", 0)
        val id = templates().single().get("Id").asString
        val app = StandInKit.app(token)

        val template = CartTemplate().apply { Id = id; Name = "Неделя" }
        val presenter = CartTemplateDetailsPresenter(template)
        val screen = Screen()
        presenter.attachView(screen)
        presenter.getTemplateGoods()
        StandInKit.await { screen.refreshed > 0 }
        assertEquals(setOf("1001", "1201"), presenter.goodsItems.map { it.Id }.toSet())

        app.cartUtils.addTemplate(id)
        StandInKit.await { StandInKit.cart(token).isNotEmpty() }
        assertEquals(mapOf("1001" to 2, "1201" to 1), StandInKit.cart(token))

        var renamed = false
        CartTemplateRenameRequest(object : CartTemplateRenameRequest.CartTemplateRenameListener {
            override fun onCartTemplateRenamed() { renamed = true }
            override fun onCartTemplateRenameError(message: String?) = throw AssertionError(message)
        }).rename(id, "Выходные")
        StandInKit.await { renamed }
        assertEquals("Выходные", templates().single().get("Name").asString)

        var deleted = false
        CartTemplateDeleteRequest(object : CartTemplateDeleteRequest.CartTemplateDeleteListener {
            override fun onCartTemplateDeleted() { deleted = true }
            override fun onCartTemplateDeleteError(error: String?) = throw AssertionError(error)
        }).delete(id)
        StandInKit.await { deleted }
        assertTrue(templates().isEmpty())
    }
}
