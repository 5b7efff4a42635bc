/*
 * Computes the sort screen's state as a fixed list of five radio buttons, one per sort type, with
 * isSelected marking the chosen one. initialState builds that list from the arguments' current
 * type. After that, each NewSortTypeSelected effect moves the selection, and ScreenOpened leaves
 * the state as it is.
 */
package com.torletor.platform.catalog.sort.mvi

import com.torletor.platform.cart.entity.filters.SortType
import com.torletor.platform.catalog.sort.GoodsSortArguments

class GoodsSortReducer : (GoodsSortEffect, GoodsSortState) -> GoodsSortState {

    companion object {
        fun initialState(arguments: GoodsSortArguments): GoodsSortState {
            return GoodsSortState(
                buttonsState = createStates(arguments.currentSelectedSortType),
            )
        }

        /**
         * The buttons appear in the state in the order listed here. If type matches none of the
         * five listed types, every button is unselected.
         */
        fun createStates(type: SortType): List<GoodsSortState.RadioButtonState> {
            return listOf(
                GoodsSortState.RadioButtonState(
                    sortType = SortType.CATEGORY_POPULAR,
                    isSelected = type == SortType.CATEGORY_POPULAR
                ),
                GoodsSortState.RadioButtonState(
                    sortType = SortType.ALPHABETIC,
                    isSelected = type == SortType.ALPHABETIC
                ),
                GoodsSortState.RadioButtonState(
                    sortType = SortType.LOWEST_FIRST,
                    isSelected = type == SortType.LOWEST_FIRST
                ),
                GoodsSortState.RadioButtonState(
                    sortType = SortType.HIGHEST_FIRST,
                    isSelected = type == SortType.HIGHEST_FIRST
                ),
                GoodsSortState.RadioButtonState(
                    sortType = SortType.DISCOUNT_FIRST,
                    isSelected = type == SortType.DISCOUNT_FIRST
                )
            )
        }
    }

    override fun invoke(
        effect: GoodsSortEffect,
        state: GoodsSortState
    ): GoodsSortState {
        return when (effect) {
            // Opening the screen needs no state change.
            GoodsSortEffect.ScreenOpened -> state
            is GoodsSortEffect.NewSortTypeSelected -> {
                // Only isSelected changes, so the order and set of buttons stay the same. For
                // example, if CATEGORY_POPULAR was selected and ALPHABETIC is chosen, those two
                // flags swap and the other three stay false. A type that is not in the list clears
                // every selection.
                state.copy(
                    buttonsState = state.buttonsState.map { oldItem ->
                        oldItem.copy(
                            isSelected = oldItem.sortType == effect.newSortType
                        )
                    }
                )
            }
        }
    }
}
