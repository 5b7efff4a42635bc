/*
 * Immutable state of the sort screen: one radio button per sort type, with its selection flag.
 */
package com.torletor.platform.catalog.sort.mvi

import com.torletor.platform.cart.entity.filters.SortType

data class GoodsSortState(
    val buttonsState: List<RadioButtonState>,
) {

    data class RadioButtonState(
        val sortType: SortType,
        val isSelected: Boolean,
    )
}
