/*
 * Turns the interactor's GoodsSortState into the list of radio buttons the screen draws. Each
 * entry in buttonsState becomes one button in the same order, keeping its selection flag and sort
 * type and adding a localized label.
 */
package com.torletor.platform.catalog.sort

import android.content.Context
import com.torletor.platform.cart.entity.filters.SortType
import com.torletor.platform.catalog.R
import com.torletor.platform.catalog.sort.mvi.GoodsSortState

class GoodsSortStateToViewStateMapper(
    private val context: Context
) : Function1<GoodsSortState, GoodsSortViewState> {
    override fun invoke(state: GoodsSortState): GoodsSortViewState {
        return GoodsSortViewState(
            buttonsViewState = mapToViewState(state)
        )
    }

    fun mapToViewState(
        state: GoodsSortState
    ): List<GoodsSortViewState.RadioButtonViewState> = state.buttonsState.map {
        GoodsSortViewState.RadioButtonViewState(
            name = getSortName(it.sortType),
            isSelected = it.isSelected,
            sortType = it.sortType
        )
    }

    /**
     * A null type gets an empty label, and both popularity types share one string. Because this
     * when has no else branch, the compiler requires it to cover every SortType value.
     */
    fun getSortName(sortType: SortType?): String = when (sortType) {
        null -> ""
        SortType.CATEGORY_POPULAR,
        SortType.SEARCH_POPULAR -> context.getString(R.string.lp_catalog_sort_popular)
        SortType.ALPHABETIC -> context.getString(R.string.lp_catalog_sort_alphabet)
        SortType.LOWEST_FIRST -> context.getString(R.string.lp_catalog_sort_lowest_first)
        SortType.HIGHEST_FIRST -> context.getString(R.string.lp_catalog_sort_highest_first)
        SortType.DISCOUNT_FIRST -> context.getString(R.string.lp_catalog_sort_discount_first)
    }
}
