package ru.torletor.lentochka.presentation.goodslist.commonFiltersViewModel

import androidx.test.core.app.ApplicationProvider
import ru.torletor.lentochka.StandInKit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.lorrator.core.view.SortingState
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.presentation.goodslist.commonGood.hit.HitViewModel

/**
 * The legacy lists' sort sheet (J38) on the shop stand-in: a picked order is kept for the list's
 * place and the list comes back in that order.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CommonFiltersViewModelTest {
    @Test
    fun aPickedSortOrdersTheListAndIsKeptForItsPlace() {
        StandInKit.app()
        val app = ApplicationProvider.getApplicationContext<LentaApplication>()
        val filters = CommonFiltersViewModel(app).apply { sortingPlace = "sorting_in_trend" }
        filters.selectedSorting(2)
        val sorting = filters.viewState.value!!.sortingState
        assertEquals("lowest-first", sorting.mOrderPreset)
        assertEquals("lowest-first", SortingState("sorting_in_trend").mOrderPreset)

        val hits = HitViewModel().apply { getHitGoods(20, 0, 0, sorting) }
        val prices = StandInKit.await("sorted hits") { hits.hitGoods.value }.GoodsItemList.map { it.Price.toDouble() }
        assertEquals(prices.sorted(), prices)
        assertEquals(7, prices.size)
    }
}
