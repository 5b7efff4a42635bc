package com.torletor.platform.catalog

import androidx.test.core.app.ApplicationProvider
import com.lansatec.core.feature.getComponent
import com.torletor.platform.catalog.analytics.additional.ListingName
import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.catalog.categories.GoodsCategoriesViewModel
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.GoodsListingViewModel
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.GoodsSearchViewModel
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesArguments
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesViewModel
import com.torletor.platform.goods.entity.CategoryAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.StandInKit

/**
 * The catalog tab's jobs through the view models the app's catalog component builds, on the shop
 * stand-in: categories, subcategories, a category's listing and search.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CatalogBrowseTest {
    /**
     * StandInKit.app() runs before the CatalogApi component is fetched from the LentaApplication
     * context.
     */
    private fun catalog(): CatalogApi {
        StandInKit.app()
        return ApplicationProvider.getApplicationContext<LentaApplication>().getComponent(CatalogApi::class.java)
    }

    private fun loadCategories(api: CatalogApi): GoodsCategoriesViewModel {
        // The factory result is cast to the concrete view model so the test can reach its
        // stateFlow. Init starts the load, and the await returns once categories is non-null.
        val vm = api.goodsCategoryComponentFactory.create().viewModel as GoodsCategoriesViewModel
        vm.effect(GoodsCategoriesEffect.Init)
        StandInKit.await("categories") { vm.stateFlow.value.categories }
        return vm
    }

    @Test
    fun categoriesLoadFromTheServer() {
        val vm = loadCategories(catalog())
        val state = vm.stateFlow.value
        assertTrue(state.categories!!.map { it.name }.containsAll(listOf("Молочные продукты", "Напитки")))
        assertEquals(null, state.error)
    }

    @Test
    fun subcategoriesAreTheChildrenOfTheOpenedCategory() {
        val api = catalog()
        // Categories are loaded before the subcategory view model is created for category 1. The
        // children are expected in exactly this order.
        loadCategories(api)
        val vm = api.goodsSubCategoriesComponentFactory
            .create(GoodsSubCategoriesArguments("Молочные продукты", "1", CategoryAnalytics("1", "Молочные продукты")))
            .viewModel as GoodsSubCategoriesViewModel
        val subs = StandInKit.await("subcategories") { vm.stateFlow.value.subCategories }
        assertEquals(listOf("Молоко", "Сыр", "Йогурты"), subs.map { it.name })
    }

    @Test
    fun listingShowsTheCategoryGoods() {
        val vm = catalog().goodsListingComponentFactory.create(
            GoodsListingArguments("Молоко", "11", null, null, null, null, CategoryAnalytics("11", "Молоко"), null, ListingName.CATALOG)
        ).viewModel as GoodsListingViewModel
        vm.effect(GoodsListingEffect.ScreenOpened)
        // takeIf keeps the wait going past an empty list, so the asserts see a loaded page.
        val items = StandInKit.await("listing") { vm.stateFlow.value.goodsItemsState.items?.takeIf { it.isNotEmpty() } }
        assertTrue(items.all { it.goods.goodsCategoryId == "11" })
        // The total count equals the items loaded, so this category's goods all arrive in one
        // load.
        assertEquals(items.size, vm.stateFlow.value.goodsItemsState.totalItemsCount)
    }

    @Test
    fun searchFindsGoodsByText() {
        val vm = catalog().goodsSearchComponentFactory.create(
            GoodsSearchArguments(null, null, null, SearchSource.NAV_BAR, null, null)
        ).viewModel as GoodsSearchViewModel
        // Init is sent before MakeSearch, and every result must contain the word Молоко, ignoring
        // case.
        vm.effect(GoodsSearchEffect.Init)
        vm.effect(GoodsSearchEffect.Search.MakeSearch("мол", "молоко", SearchForItemMethod.TEXT))
        val items = StandInKit.await("search") { vm.stateFlow.value.goodsItemsState.items?.takeIf { it.isNotEmpty() } }
        assertTrue(items.all { it.goods.name.contains("Молоко", ignoreCase = true) })
    }
}
