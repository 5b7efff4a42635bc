/*
 * Tests how RVGoodsAdapter turns a goods list into rows: a grid padded with blank cells, an
 * optional promotion header, row binding and clicks in a real RecyclerView, and the next-page
 * request. The shared listener only counts onLoadNextGoods calls, and analytics is a
 * java.lang.reflect.Proxy whose handler returns null for every call. rows() reads the adapter's
 * rvItems as (viewType, posInSource) pairs, where 1 is a good, 0 a blank cell and 2 the header.
 * Row-building tests call swapData or submitList before reading rows.
 */
package ru.lorrator.core.adapter.goods

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.lorrator.core.R
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.PromoactionList.Promoaction
import ru.lorrator.network.backend.utils.AppUtils
import ru.lorrator.settings.SettingsManager

/**
 * How the legacy goods lists lay their rows out: goods in order, blank cells filling
 * the last grid row, an optional promotion header on top, and a request for the next page once
 * the last row is reached.
 */
@RunWith(RobolectricTestRunner::class)
class RVGoodsAdapterTest {

    /**
     * Counts onLoadNextGoods calls.
     */
    private var nextPageRequests = 0

    private val listener = object : GoodsMiniCardListener {
        override fun onAddToCart(item: GoodsItem) = Unit
        override fun onAdulthoodUnconfirmed(item: GoodsItem, sourceAddToCart: String?) = Unit
        override fun onGoodClick(item: Any, sourceAddToCart: String?, position: Int) = Unit
        override fun onLoadNextGoods() {
            nextPageRequests++
        }
    }

    /**
     * Every Analytics call made by the adapter goes through this handler, which does nothing and
     * returns null.
     */
    private val analytics = Proxy.newProxyInstance(
        Analytics::class.java.classLoader, arrayOf(Analytics::class.java)
    ) { _, _, _ -> null } as Analytics

    /**
     * Goods get ids g1 to gN in order, so assertions can tell which good sits in which row.
     */
    private fun goods(count: Int) = ArrayList((1..count).map { GoodsItem().apply { Id = "g$it"; imageResampleUrlTemplate = "http://127.0.0.1:9/{size}.png" } })

    private fun RVGoodsAdapter.rows() = rvItems.map { it.viewType to it.posInSource }

    @Test
    fun `a grid is padded with blank cells and a promotion header goes first`() {
        val adapter = RVGoodsAdapter(goods(5), listener, 1, analytics)
        adapter.setNumColumns(2)
        // swapData builds rvItems from the goods passed to the constructor.
        adapter.swapData()
        // Five goods in two columns fill three grid rows, so one blank cell (type 0) follows the
        // five goods.
        assertEquals(listOf(1 to 0, 1 to 1, 1 to 2, 1 to 3, 1 to 4, 0 to 0), adapter.rows())
        // get takes a row position: row 4 is the fifth good, g5.
        assertEquals("g5", (adapter.get(4) as GoodsItem).Id)

        // The constructor taking a flag and a promotion list puts a header row (type 2) first.
        val withHeader = RVGoodsAdapter(goods(3), listener, 1, true, listOf(Promoaction(false, "p1")), analytics)
        withHeader.setNumColumns(2)
        withHeader.submitList(goods(3))
        // The header is not counted in the grid: three goods still need one blank cell.
        assertEquals(listOf(2 to 0, 1 to 0, 1 to 1, 1 to 2, 0 to 0), withHeader.rows())
        // getItemViewType gives the same types as rvItems.
        assertEquals(listOf(2, 1, 1, 1, 0), (0 until withHeader.itemCount).map { withHeader.getItemViewType(it) })
        // With the header at row 0, row 1 is the first good.
        assertEquals("g1", (withHeader.get(1) as GoodsItem).Id)
    }

    @Test
    fun `a list row shows the goods and sends an unconfirmed adult to the age check first`() {
        val clicks = mutableListOf<String>()
        // Delegates every callback to listener except the two click paths, which are recorded.
        val rowListener = object : GoodsMiniCardListener by listener {
            override fun onGoodClick(item: Any, sourceAddToCart: String?, position: Int) {
                clicks += "details:" + (item as GoodsItem).Id
            }

            override fun onAdulthoodUnconfirmedViewDetails(item: GoodsItem, sourceAddToCart: String?, position: Int) {
                clicks += "age check:" + item.Id
            }
        }
        SettingsManager.init(RuntimeEnvironment.getApplication())
        // SettingsManager is initialised first so the adult flag has somewhere to be stored; the
        // wine starts unconfirmed.
        AppUtils.setConfirmedAdult(false)
        val wine = Gson().fromJson(
            """{"Id":"w1","Name":"Red wine","Price":"599","IsAlcohol":true,"ImageUrl":"http://127.0.0.1:9/{size}.png"}""",
            GoodsItem::class.java
        )
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so the AppCompat activity and its views can be created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = RVGoodsAdapter(arrayListOf(wine), rowListener, 1, analytics)
        }
        activity.setContentView(list)
        // Measuring and laying out the list is what makes it create and bind row 0; without it the
        // view holder lookup below finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Red wine", row.findViewById<TextView>(R.id.textName)!!.text.toString())
        // While unconfirmed, a tap on the alcohol good goes to onAdulthoodUnconfirmedViewDetails;
        // after confirming, the same tap goes to onGoodClick.
        row.findViewById<View>(R.id.item)!!.performClick()
        AppUtils.setConfirmedAdult(true)
        row.findViewById<View>(R.id.item)!!.performClick()
        assertEquals(listOf("age check:w1", "details:w1"), clicks)
    }

    @Test
    fun `only reaching the last row asks for the next page`() {
        val adapter = RVGoodsAdapter(goods(4), listener, 1, analytics)
        adapter.swapData()
        // Four goods in one column make rows 0 to 3; position 2 asks for nothing and the last row,
        // 3, asks once.
        adapter.loadMoreItems(2)
        assertEquals(0, nextPageRequests)
        adapter.loadMoreItems(3)
        assertEquals(1, nextPageRequests)

        // With an empty list, position 0 asks for no further page.
        adapter.submitList(emptyList())
        adapter.loadMoreItems(0)
        assertEquals(1, nextPageRequests)
    }
}
