/*
 * Lists the events the filter parameters store handles: screen opening, clearing all values,
 * toggling one value by id, typed search input, a search result and a parameter update.
 */
package com.torletor.platform.catalog.filterparameters.mvi

import com.torletor.platform.cart.entity.filters.GoodsPropertyValue

sealed class FilterParametersEffect {
    object ScreenOpened : FilterParametersEffect()
    object ClearFilters : FilterParametersEffect()
    data class FilterSelectChanged(val filterId: Int) : FilterParametersEffect()

    // search
    sealed class Search : FilterParametersEffect() {
        data class SearchInput(val query: String) : Search()
        /**
         * The result list may be null, and the reducer stores it as given.
         */
        data class SearchResult(val query: String, val result: List<GoodsPropertyValue>?) : Search()
    }
    object UpdateParameters : FilterParametersEffect()
}
