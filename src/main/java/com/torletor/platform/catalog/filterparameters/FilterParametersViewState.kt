/*
 * Holds what the screen renders: the app bar, the search field and a checkbox list that may be
 * null.
 */
package com.torletor.platform.catalog.filterparameters

data class FilterParametersViewState(
    val appBarViewState: AppBarViewState,
    val searchQueryViewState: SearchQueryViewState,
    val filtersViewState: List<CheckboxViewState>?
)
