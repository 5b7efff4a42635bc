package ru.torletor.lentochka.presentation.goodslist

import androidx.test.core.app.ApplicationProvider
import ru.torletor.lentochka.StandInKit
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.lorrator.core.view.SortingState
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.network.api.requests.FavoriteItemModifyRequest
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.presentation.goodslist.commonGood.favorites.FavoritesNoCategoryGoodsViewModel
import ru.torletor.lentochka.presentation.goodslist.commonGood.past.PastGoodsViewModel

/**
 * The buyer's own legacy lists on the shop stand-in, logged in by a session the app takes over at
 * its start: favourites with add and remove, past purchases.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BuyerGoodsListsTest {
    @Before
    fun startApp() {
        // a buyer of its own: the stand-in serves the whole test run, and PHONE places orders in other tests
        StandInKit.app(StandInKit.login("79005550101"))
        ApplicationProvider.getApplicationContext<LentaApplication>()
    }

    @Test
    fun aFavouriteIsListedUntilItIsRemoved() {
        val vm = FavoritesNoCategoryGoodsViewModel()
        val item = GoodsItem().apply { Id = "1001" }
        FavoriteItemModifyRequest(vm).modify(item)
        StandInKit.await("favourite added") { item.FavoriteCategoryId.takeIf { it == 1 } }

        vm.loadFavorites(SortingState(""), 0)
        val listed = StandInKit.await("favourites") { vm.goodsItemListLiveData.value }
        assertEquals(listOf("1001"), listed.GoodsItemList.map { it.Id })

        FavoriteItemModifyRequest(vm).modify(listed.GoodsItemList.first())
        StandInKit.await("favourite removed") { vm.goodsItemListLiveData.value!!.GoodsItemList.takeIf { it.isEmpty() } }
        val reloaded = FavoritesNoCategoryGoodsViewModel().apply { loadFavorites(SortingState(""), 0) }
        assertEquals(0, StandInKit.await("favourites reloaded") { reloaded.goodsItemListLiveData.value }.GoodsItemList.size)
    }

    @Test
    fun pastPurchasesOfANewBuyerAreEmpty() {
        val vm = PastGoodsViewModel()
        vm.getPastGoods(20, 0, 0, SortingState(""))
        assertEquals(0, StandInKit.await("past purchases") { vm.pastGoods.value }.GoodsItemList.size)
    }
}
