package ru.torletor.lentochka.presentation.goodslist.goods

import androidx.test.core.app.ApplicationProvider
import ru.torletor.lentochka.StandInKit
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.LentaApplication

/**
 * The legacy category goods list (J29) on the shop stand-in: the presenter the screen makes for a
 * category loads that category's goods and tells its view.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GoodsListPresenterTest {
    @Test
    fun aCategoryListLoadsItsGoods() {
        StandInKit.app()
        ApplicationProvider.getApplicationContext<LentaApplication>()
        val calls = mutableListOf<String>()
        lateinit var view: GoodsListView
        view = Proxy.newProxyInstance(GoodsListView::class.java.classLoader, arrayOf(GoodsListView::class.java)) { _, method, args ->
            when (method.name) {
                "hashCode" -> 1
                "equals" -> args[0] === view
                "toString" -> "view"
                else -> null.also { calls += method.name }
            }
        } as GoodsListView
        val presenter = GoodsListPresenter(
            "Молоко", "", false, false, false, "", 11, 0, null, arrayListOf(), true, "Молочные продукты", level = 2
        )
        presenter.attachView(view)
        presenter.start("sorting_in_catalog")

        StandInKit.await("goods") { presenter.goodsItems.takeIf { it.isNotEmpty() } }
        assertTrue(presenter.goodsItems.all { it.GoodsCategoryId == 11 })
        assertTrue(presenter.goodsItems.map { it.Id }.containsAll(listOf("1001", "1002", "1003")))
        StandInKit.await("view told") { calls.takeIf { "hideGoodsNoFound" in it } }
        assertEquals(false, "showGoodsNoFound" in calls)
    }
}
