package ru.torletor.lentochka.presentation.good

import androidx.test.core.app.ApplicationProvider
import ru.torletor.lentochka.StandInKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.LentaApplication

/**
 * The legacy product card on the shop stand-in: the product by its id, its similar goods and
 * its comments, through the card's view model and the app's legacy REST client.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GoodItemDetailsViewModelTest {
    @Test
    fun theCardLoadsTheProductItsSimilarGoodsAndComments() {
        StandInKit.app()
        ApplicationProvider.getApplicationContext<LentaApplication>()
        val vm = GoodItemDetailsViewModel()
        vm.goodsItemSearchById("1001")
        vm.getGoodItemSimilarGoods("1001")
        vm.getComments("1001")

        val details = StandInKit.await("product") { vm.onGoodsItemDetailsReceive.value }
        assertEquals("Молоко 3,2% 1 л", details.GoodsItemList.single().Name)
        val similar = StandInKit.await("similar goods") { vm.goodItemSimilarListLd.value }.GoodsItemList.map { it.Id }
        assertTrue(similar.containsAll(listOf("1002", "1003")))
        assertFalse("1001" in similar)
        assertEquals(0, StandInKit.await("comments") { vm.commentsListLd.value }.size)
    }
}
