/*
 * Tests GoodsListPresenter without a screen under Robolectric. A presenter is built with the
 * arguments a category or an id list would give, attached to a view that only records calls, and
 * started with a sort place. Its results are then polled through StandInKit.await. The first test
 * checks the loaded goods and what the view was told. The second applies a value from the
 * presenter's own tempGoodsProperties and checks which goods remain.
 */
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
 * The legacy category goods list on the shop stand-in: the presenter the screen makes for a
 * category loads that category's goods and tells its view; a filter on a list of given goods
 * leaves only the goods it matches.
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
        // A dynamic proxy implements GoodsListView. hashCode, equals and toString get real answers
        // so the presenter can hash and compare the view, and every other call is recorded by name
        // and returns null.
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
        // hideGoodsNoFound is awaited, not checked at once, because the view is told after the
        // goods arrive.
        StandInKit.await("view told") { calls.takeIf { "hideGoodsNoFound" in it } }
        assertEquals(false, "showGoodsNoFound" in calls)
    }

    @Test
    fun aFilterOnAListOfGivenGoodsLeavesOnlyTheGoodsItMatches() {
        StandInKit.app()
        ApplicationProvider.getApplicationContext<LentaApplication>()
        val presenter = GoodsListPresenter(
            "Молоко", "1001,1002,1003", false, false, false, "", -1, 0, null, arrayListOf(), true, "", level = 2
        )
        presenter.attachView(StandInKit.recordingView<GoodsListView>(mutableListOf()))
        presenter.start("sorting_in_catalog")
        StandInKit.await("goods") { presenter.goodsItems.takeIf { it.size == 3 } }

        // A new list is built over the presenter's properties; the value objects inside it are the
        // same ones the presenter holds.
        val properties = ArrayList(presenter.tempGoodsProperties)
        properties.flatMap { it.propertyValueList }.first { it.Value == "Беларусь" }.Selected = "1"
        presenter.onApplyFilters(properties)
        // canSendRequest turning true is taken as the end of the filtered load; of the three
        // goods, only 1003 must remain.
        StandInKit.await("filtered goods") { presenter.canSendRequest }
        assertEquals(listOf("1003"), presenter.goodsItems.map { it.Id })
    }
}
