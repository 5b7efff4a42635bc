/*
 * Inputs to the sort-selection store: the screen opening, or the user picking a sort type.
 */
package com.torletor.platform.catalog.sort.mvi

import com.torletor.platform.cart.entity.filters.SortType

sealed class GoodsSortEffect {

    object ScreenOpened : GoodsSortEffect()

    data class NewSortTypeSelected(
        val newSortType: SortType
    ) : GoodsSortEffect()
}
