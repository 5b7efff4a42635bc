/*
 * Display model for the sort sheet: one labelled radio button per sort type, each with its own
 * selection flag.
 */
package com.torletor.platform.catalog.sort

import com.torletor.platform.cart.entity.filters.SortType

data class GoodsSortViewState(
    val buttonsViewState: List<RadioButtonViewState>
) {
    data class RadioButtonViewState(
        val name: String,
        val sortType: SortType,
        val isSelected: Boolean
    )
}
