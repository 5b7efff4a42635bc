/*
 * Drives CommonFiltersViewModel the way the sort and filter sheets would, under Robolectric, with
 * StandInKit's shop running. The first test picks a sort and checks it is stored for the place
 * name. It then hands that sort to HitViewModel and checks the shop answers in ascending price.
 * The second test builds a country property by hand and walks the filter sheet's steps in screen
 * order, so a ticked value must survive a search that hides it.
 */
package ru.torletor.lentochka.presentation.goodslist.commonFiltersViewModel

import androidx.test.core.app.ApplicationProvider
import ru.torletor.lentochka.StandInKit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.lorrator.core.view.SortingState
import ru.lorrator.entity.pojo.GoodsProperty
import ru.lorrator.entity.pojo.GoodsPropertyValue
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.presentation.goodslist.commonGood.hit.HitViewModel

/**
 * The legacy lists' sort sheet on the shop stand-in: a picked order is kept for the list's
 * place and the list comes back in that order. The filter sheet: a property's list of values
 * keeps what was ticked in it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CommonFiltersViewModelTest {
    @Test
    fun aPickedSortOrdersTheListAndIsKeptForItsPlace() {
        StandInKit.app()
        val app = ApplicationProvider.getApplicationContext<LentaApplication>()
        // sortingPlace is set before the pick, because the pick is stored under that place; a
        // fresh SortingState for the same place reads it back below.
        val filters = CommonFiltersViewModel(app).apply { sortingPlace = "sorting_in_trend" }
        // Option 2 is the lowest-first order, as the next assertion shows.
        filters.selectedSorting(2)
        val sorting = filters.viewState.value!!.sortingState
        assertEquals("lowest-first", sorting.mOrderPreset)
        assertEquals("lowest-first", SortingState("sorting_in_trend").mOrderPreset)

        val hits = HitViewModel().apply { getHitGoods(20, 0, 0, sorting) }
        val prices = StandInKit.await("sorted hits") { hits.hitGoods.value }.GoodsItemList.map { it.Price.toDouble() }
        // Comparing the prices with their own sorted copy fails on any pair out of order; 7 hits
        // are expected for category 0.
        assertEquals(prices.sorted(), prices)
        assertEquals(7, prices.size)
    }

    @Test
    fun valuesTickedBeforeASearchInAPropertysListAreKeptWhenTheListCloses() {
        StandInKit.app()
        val filters = CommonFiltersViewModel(ApplicationProvider.getApplicationContext<LentaApplication>())
        val country = GoodsProperty().apply {
            id = "2"; title = "Страна"; propertyCatalogueVisible = "1"; propertyTypeId = "3"
            listOf("21" to "Россия", "22" to "Эквадор", "23" to "Беларусь").forEach { (valueId, name) ->
                goodsPropertyValueList.add(GoodsPropertyValue().apply { Id = valueId; GoodsPropertyId = "2"; Value = name; Selected = "0" })
            }
        }
        // The hand-built property is first given as the full property list; the next step opens it
        // again from goodsPropertyForShow.
        filters.setSelectedGoodsProperty(listOf(country))
        fun shown() = filters.filterViewModel.viewState.value!!.selectedGoodsPropertyForShow.goodsPropertyValueList

        // the property's list of values: Россия ticked, then a search, Эквадор ticked, and the list closed
        filters.setSelectedGoodsProperty(filters.filterViewModel.viewState.value!!.goodsPropertyForShow.first())
        filters.selectGoodPropertyValueForShow(shown().first { it.Value == "Россия" })
        // The query matches only Эквадор of the three values, so Россия is out of the shown list
        // when the second value is ticked.
        filters.setNewSearchQuery("Экв")
        filters.selectGoodPropertyValueForShow(shown().first { it.Value == "Эквадор" })
        // Closing the property's list by its id commits the ticks; applyFilters must return both
        // the value ticked before the search and the one ticked after it.
        filters.setSelectedGoodsPropertyValue("2")

        val applied = filters.applyFilters().flatMap { it.goodsPropertyValueList }.filter { it.isSelected }
        assertEquals(setOf("Россия", "Эквадор"), applied.map { it.Value }.toSet())
    }
}
