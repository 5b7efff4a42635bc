package ru.lorrator.core.adapter.goods

import com.squareup.picasso.Picasso
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.PromoactionList.Promoaction

/**
 * How the legacy goods lists (J29-J39) lay their rows out: goods in order, blank cells filling
 * the last grid row, an optional promotion header on top, and a request for the next page once
 * the last row is reached.
 */
@RunWith(RobolectricTestRunner::class)
class RVGoodsAdapterTest {

    private var nextPageRequests = 0

    private val listener = object : GoodsMiniCardListener {
        override fun onAddToCart(item: GoodsItem) = Unit
        override fun onAdulthoodUnconfirmed(item: GoodsItem, sourceAddToCart: String?) = Unit
        override fun onGoodClick(item: Any, sourceAddToCart: String?, position: Int) = Unit
        override fun onLoadNextGoods() {
            nextPageRequests++
        }
    }

    private val analytics = Proxy.newProxyInstance(
        Analytics::class.java.classLoader, arrayOf(Analytics::class.java)
    ) { _, _, _ -> null } as Analytics

    @Before
    fun setUp() {
        // The application installs the Picasso the lists prefetch their images with.
        if (!picassoInstalled) {
            Picasso.setSingletonInstance(Picasso.Builder(RuntimeEnvironment.getApplication()).build())
            picassoInstalled = true
        }
    }

    private fun goods(count: Int) = ArrayList((1..count).map { GoodsItem().apply { Id = "g$it"; imageResampleUrlTemplate = "http://127.0.0.1:9/{size}.png" } })

    private fun RVGoodsAdapter.rows() = rvItems.map { it.viewType to it.posInSource }

    @Test
    fun `a grid is padded with blank cells and a promotion header goes first`() {
        val adapter = RVGoodsAdapter(goods(5), listener, 1, analytics)
        adapter.setNumColumns(2)
        adapter.swapData()
        assertEquals(listOf(1 to 0, 1 to 1, 1 to 2, 1 to 3, 1 to 4, 0 to 0), adapter.rows())
        assertEquals("g5", (adapter.get(4) as GoodsItem).Id)

        val withHeader = RVGoodsAdapter(goods(3), listener, 1, true, listOf(Promoaction(false, "p1")), analytics)
        withHeader.setNumColumns(2)
        withHeader.submitList(goods(3))
        assertEquals(listOf(2 to 0, 1 to 0, 1 to 1, 1 to 2, 0 to 0), withHeader.rows())
        assertEquals(listOf(2, 1, 1, 1, 0), (0 until withHeader.itemCount).map { withHeader.getItemViewType(it) })
        assertEquals("g1", (withHeader.get(1) as GoodsItem).Id)
    }

    companion object {
        private var picassoInstalled = false
    }

    @Test
    fun `only reaching the last row asks for the next page`() {
        val adapter = RVGoodsAdapter(goods(4), listener, 1, analytics)
        adapter.swapData()
        adapter.loadMoreItems(2)
        assertEquals(0, nextPageRequests)
        adapter.loadMoreItems(3)
        assertEquals(1, nextPageRequests)

        adapter.submitList(emptyList())
        adapter.loadMoreItems(0)
        assertEquals(1, nextPageRequests)
    }
}
