/*
 * Search state: the query, a counter, and matching values, which may be null rather than empty.
 */
package com.torletor.platform.catalog.filterparameters.mvi

import com.torletor.platform.cart.entity.filters.GoodsPropertyValue

data class SearchResultState(
    val query: String,
    val searchForceUpdateCounter: Int,
    val searchResult: List<GoodsPropertyValue>?
)
