/*
 * Holds the search field text plus a counter; a different counter makes two values with the same
 * query unequal.
 */
package com.torletor.platform.catalog.filterparameters

data class SearchQueryViewState(
    val query: String,
    val searchForceUpdateCounter: Int
)
