/*
 * Title plus clear-button and search-field visibility flags for the filter parameters app bar.
 */
package com.torletor.platform.catalog.filterparameters

data class AppBarViewState(
    val title: String,
    val isClearButtonVisible: Boolean,
    val isShowSearchField: Boolean,
)
