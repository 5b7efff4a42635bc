/*
 * Calls each legacy list view model's load method directly under Robolectric, with the application
 * and StandInKit's shop started before every test. It compares the returned ids with the goods the
 * shop holds. goods() blocks on StandInKit.await until the list's LiveData holds a value, so
 * assertions see the finished load. Sets are compared where order is not part of the rule.
 * Substitutes are compared as a list because they must come back in the order of the ids given.
 */
package ru.torletor.lentochka.presentation.goodslist

import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import ru.torletor.lentochka.StandInKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.lorrator.core.view.SortingState
import ru.lorrator.entity.pojo.GoodsItemList
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.presentation.goodslist.commonGood.alternative.AlternativeGoodsViewModel
import ru.torletor.lentochka.presentation.goodslist.commonGood.exclusive.ExclusiveGoodsViewModel
import ru.torletor.lentochka.presentation.goodslist.commonGood.hit.HitViewModel
import ru.torletor.lentochka.presentation.goodslist.commonGood.novelty.NoveltyViewModel

/**
 * The legacy goods lists' view models on the shop stand-in, through the app's legacy REST client:
 * hits, novelties, exclusive offers, substitutes and goods for stamps.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LegacyGoodsListsTest {
    @Before
    fun startApp() {
        StandInKit.app()
        ApplicationProvider.getApplicationContext<LentaApplication>()
    }

    /**
     * Waits only for a value to be set, so an empty list still ends the wait; the test then
     * decides whether empty is acceptable.
     */
    private fun LiveData<GoodsItemList>.goods() = StandInKit.await("goods") { value }.GoodsItemList

    /**
     * Every list here gets a sort state with the same empty place name.
     */
    private fun sorting() = SortingState("")

    @Test
    fun hitsAreTheTrendGoodsOfTheCategory() {
        val vm = HitViewModel()
        // Category 1 must yield exactly the goods 1001 and 1101, and the list must not count as
        // filtered.
        vm.getHitGoods(20, 0, 1, sorting())
        assertEquals(setOf("1001", "1101"), vm.hitGoods.goods().map { it.Id }.toSet())
        assertEquals(false, vm.isFilteredGoods)
    }

    @Test
    fun noveltiesListOnlyNewGoods() {
        val vm = NoveltyViewModel()
        vm.getNoveltyGoods(20, 0, 0, sorting())
        assertEquals(setOf("1003", "1202", "2104", "3201", "4202"), vm.noveltyGoods.goods().map { it.Id }.toSet())
    }

    @Test
    fun exclusiveOffersAreAPartOfTheGoods() {
        val vm = ExclusiveGoodsViewModel()
        vm.getExclusiveGoods(20, 0, sorting(), 0)
        assertEquals(setOf("1103", "2103", "3103", "4204"), vm.exclusiveGoods.goods().map { it.Id }.toSet())
    }

    @Test
    fun substitutesAreTheGoodsOfTheGivenIds() {
        val vm = AlternativeGoodsViewModel()
        // The ids go in as one comma-separated string, and the result must keep that order.
        vm.loadAlternativeGoods("1001,1002")
        assertEquals(listOf("1001", "1002"), vm.alternativeGoods.goods().map { it.Id })
    }

    @Test
    fun goodsForStampsArrive() {
        val vm = GoodsForChipsViewModel()
        vm.getGoodsForChips(20, 0, 0, sorting())
        // Only a non-empty answer is checked, because the set of goods for stamps is not fixed
        // here.
        assertTrue(vm.goodsForChips.goods().isNotEmpty())
    }
}
