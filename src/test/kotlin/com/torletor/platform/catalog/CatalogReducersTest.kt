/*
 * Drives the sort, subcategory, filter-parameter, filter and scan reducers directly. Each starts
 * from its initialState and is called as reducer(effect, state). Asserts read the derived flags
 * and lists, and assertSame marks effects that must return the very same state instance unchanged.
 */
package com.torletor.platform.catalog

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.filters.GoodsProperty
import com.torletor.platform.cart.entity.filters.GoodsPropertyValue
import com.torletor.platform.cart.entity.filters.SortType
import com.torletor.platform.catalog.filterparameters.FilterParametersArguments
import com.torletor.platform.catalog.filterparameters.mvi.FilterParametersEffect
import com.torletor.platform.catalog.filterparameters.mvi.FilterParametersReducer
import com.torletor.platform.catalog.filters.GoodsFiltersArguments
import com.torletor.platform.catalog.filters.mvi.FilterState
import com.torletor.platform.catalog.filters.mvi.GoodsFiltersEffect
import com.torletor.platform.catalog.filters.mvi.GoodsFiltersReducer
import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.reducer.ScanReducer
import com.torletor.platform.catalog.sort.GoodsSortArguments
import com.torletor.platform.catalog.sort.mvi.GoodsSortEffect
import com.torletor.platform.catalog.sort.mvi.GoodsSortReducer
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesReducer
import com.torletor.platform.goods.entity.GoodsCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The state rules of the catalog screens (subcategories, filters, sort, scan).
 */
class CatalogReducersTest {

    /**
     * A property value with its own id, the id of the property it belongs to, display text and a
     * selected flag.
     */
    private fun value(id: Int, property: Int, text: String?, selected: Boolean = false) =
        GoodsPropertyValue(id, property, text, selected, null)

    @Test
    fun sortSelectionFollowsArgumentsThenTheChosenType() {
        val reducer = GoodsSortReducer()
        val start = GoodsSortReducer.initialState(
            GoodsSortArguments(
                GoodsSortArguments.SortSource.CATALOG, AddRemoveSource.values().first(),
                SortType.LOWEST_FIRST, null, null, null
            )
        )
        // The first selected button comes from the sort type in the arguments.
        assertEquals(listOf(SortType.LOWEST_FIRST), start.buttonsState.filter { it.isSelected }.map { it.sortType })

        // Choosing a type moves the selection but keeps the buttons and their order.
        val next = reducer(GoodsSortEffect.NewSortTypeSelected(SortType.DISCOUNT_FIRST), start)
        assertEquals(start.buttonsState.map { it.sortType }, next.buttonsState.map { it.sortType })
        assertEquals(listOf(SortType.DISCOUNT_FIRST), next.buttonsState.filter { it.isSelected }.map { it.sortType })
        // ScreenOpened changes nothing, and the state comes back as the same instance.
        assertSame(next, reducer(GoodsSortEffect.ScreenOpened, next))
    }

    @Test
    fun subCategoriesAreSetOnlyWhenLoaded() {
        val reducer = GoodsSubCategoriesReducer()
        val start = GoodsSubCategoriesReducer.initialState()
        assertNull(start.subCategories)
        // An empty load gives an empty list, not null, so loaded and not-yet-loaded stay distinct.
        // A click on the all-items category leaves the state untouched.
        val loaded = reducer(GoodsSubCategoriesEffect.SubCategoriesLoaded(emptyList()), start)
        assertEquals(emptyList<GoodsCategory>(), loaded.subCategories)
        assertSame(loaded, reducer(GoodsSubCategoriesEffect.CategoryOfAllItemClicked("All"), loaded))
    }

    @Test
    fun filterParameterToggleKeepsFullListAndSearchResultInStep() {
        val reducer = FilterParametersReducer()
        val values = listOf(value(1, 7, "Red"), value(2, 7, "Green"))
        val start = FilterParametersReducer.initialState(FilterParametersArguments(7, "Colour", values))
        assertFalse(start.isAnyFilterSelected)
        assertFalse(start.isButtonVisible)
        assertEquals("Colour", start.appBarTitle)

        // The search result holds only Green (id 2). Toggling id 2 must mark it both in the full
        // list and in the result, so the two views agree.
        val searched = reducer(FilterParametersEffect.Search.SearchResult("gr", listOf(values[1])), start)
        val toggled = reducer(FilterParametersEffect.FilterSelectChanged(2), searched)
        assertTrue(toggled.isAnyFilterSelected)
        assertTrue(toggled.isButtonVisible)
        assertEquals(listOf(false, true), toggled.filterValuesState.map { it.selected })
        assertEquals(listOf(true), toggled.searchResultState.searchResult!!.map { it.selected })

        // Clearing unselects every value in both lists.
        val cleared = reducer(FilterParametersEffect.ClearFilters, toggled)
        assertFalse(cleared.isAnyFilterSelected)
        assertTrue(cleared.filterValuesState.none { it.selected })
        assertTrue(cleared.searchResultState.searchResult!!.none { it.selected })
    }

    @Test
    fun filtersMapPropertiesToChipsSwitchAndSliderAndClearThem() {
        val reducer = GoodsFiltersReducer()
        val properties = listOf(
            GoodsProperty(1, "Brand", GoodsProperty.PropertyType.TAG, true),
            GoodsProperty(2, "Organic", GoodsProperty.PropertyType.SWITCH, true),
            GoodsProperty(3, "Fat", GoodsProperty.PropertyType.RANGE, true),
            GoodsProperty(4, "Weight", GoodsProperty.PropertyType.RANGE, true)
        )
        // Fat has 3,2 with a comma, a selected 1.5, 9 and the non-number x. Weight has a single
        // value.
        val values = listOf(
            value(10, 1, "B"), value(11, 1, "A"),
            value(20, 2, "Да"), value(21, 2, "Нет"),
            value(30, 3, "3,2"), value(31, 3, "1.5", selected = true), value(32, 3, "9"), value(33, 3, "x"),
            value(40, 4, "5")
        )
        val state = GoodsFiltersReducer.initialState(
            GoodsFiltersArguments("uuid", properties, values, AddRemoveSource.values().first(), null, null, null)
        )
        // A range with fewer than two numeric values shows no filter.
        assertEquals(listOf(1, 2, 3), state.filtersState.map { it.propertyId })
        val chips = state.filtersState[0] as FilterState.ChipsState
        // Chips are sorted by text, so A comes before B.
        assertEquals(listOf("A", "B"), chips.propertyValues.map { it.value })
        // Of the switch property's two values, only value 20 becomes the switch.
        assertEquals(listOf(20), state.filtersState[1].propertyValues.map { it.id })
        val slider = state.filtersState[2] as FilterState.SliderState
        // The comma in 3,2 becomes a point, x is dropped, and the rest sort by number. The
        // selected 1.5 sits at index 0, giving 0..0.
        assertEquals(listOf("1.5", "3.2", "9"), slider.propertyValues.map { it.value })
        assertEquals(0..0, slider.selectedRanges.indexRange)

        // Id 10 is B, which sorts second, so the second chip becomes selected.
        val toggled = reducer(GoodsFiltersEffect.FilterSelectedChanged(1, 10), state)
        assertEquals(listOf(false, true), toggled.filtersState[0].propertyValues.map { it.selected })
        // Both bounds of 0.6..1.4 map to slider index 1, so the range selects only 3.2.
        val slid = reducer(GoodsFiltersEffect.RangeStateChanged(3, 0.6f..1.4f), toggled)
        assertEquals(1..1, (slid.filtersState[2] as FilterState.SliderState).selectedRanges.indexRange)

        val cleared = reducer(GoodsFiltersEffect.ClearFilters, slid)
        assertTrue(cleared.filtersState.all { filter -> filter.propertyValues.none { it.selected } })
        val clearedSlider = cleared.filtersState[2] as FilterState.SliderState
        // Clearing resets the slider to its full span 0..2 over three values. forceUpdateCounter
        // goes up by one so the new range is applied.
        assertEquals(0..2, clearedSlider.selectedRanges.indexRange)
        assertEquals(slider.forceUpdateCounter + 1, clearedSlider.forceUpdateCounter)
    }

    @Test
    fun scanIsBlockedAfterEachRequestUntilAllowedAndCameraFlagsFollowResults() {
        val reducer = ScanReducer()
        var state = ScanReducer.initialState()
        // A request sets isLoading, and its end disables the scanner. Idle does not enable it
        // again; only ScanAllow does.
        assertTrue(state.isScannerEnabled)
        state = reducer(ScanEffect.History.AddToHistory("4600000000000"), state)
        assertTrue(state.isLoading)
        state = reducer(ScanEffect.History.AddToHistoryRequestFinished, state)
        assertFalse(state.isScannerEnabled)
        state = reducer(ScanEffect.Idle, state)
        assertFalse(state.isScannerEnabled)
        state = reducer(ScanEffect.ScanAllow, state)
        assertTrue(state.isScannerEnabled)

        // GoodNotFound ends loading with an error, and opening product details clears it.
        state = reducer(ScanEffect.History.GoodNotFound, state)
        assertFalse(state.isLoading)
        assertTrue(state.error != null)
        state = reducer(ScanEffect.Navigation.ProductDetailsOpened, state)
        assertNull(state.error)

        // The permission flag holds the value given. After FlashlightToggle the flag reads false,
        // and FlashlightEnabled then sets it true.
        state = reducer(ScanEffect.Camera.CameraPermissionGranted(false), state)
        assertEquals(false, state.isCameraPermissionGranted)
        state = reducer(ScanEffect.Camera.FlashlightToggle, state)
        assertFalse(state.flashlightEnabled)
        state = reducer(ScanEffect.Camera.FlashlightEnabled, state)
        assertTrue(state.flashlightEnabled)
    }
}
