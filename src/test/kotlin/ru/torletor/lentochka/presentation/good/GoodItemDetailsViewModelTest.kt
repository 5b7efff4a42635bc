package ru.torletor.lentochka.presentation.good

import androidx.test.core.app.ApplicationProvider
import com.torletor.platform.catalog.StandInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.LentaApplication
import stubserver.ShopServer

/**
 * The legacy product card (J45) on the shop stand-in: the product by its id, its similar goods and
 * its comments, through the card's view model and the app's legacy REST client.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GoodItemDetailsViewModelTest {
    private val server = ShopServer.start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun theCardLoadsTheProductItsSimilarGoodsAndComments() {
        StandInApp.pointAt(server)
        ApplicationProvider.getApplicationContext<LentaApplication>()
        val vm = GoodItemDetailsViewModel()
        vm.goodsItemSearchById("1001")
        vm.getGoodItemSimilarGoods("1001")
        vm.getComments("1001")

        val details = StandInApp.await("product") { vm.onGoodsItemDetailsReceive.value }
        assertEquals("Молоко 3,2% 1 л", details.GoodsItemList.single().Name)
        val similar = StandInApp.await("similar goods") { vm.goodItemSimilarListLd.value }.GoodsItemList.map { it.Id }
        assertTrue(similar.containsAll(listOf("1002", "1003")))
        assertFalse("1001" in similar)
        assertEquals(0, StandInApp.await("comments") { vm.commentsListLd.value }.size)
    }
}
