/*
 * Turns the filters MVI state into the view state the screen draws. Each filter entry maps to
 * content blocks in the original order: chips become one block, a slider becomes one block and a
 * switch filter becomes one row per value. Separately, the clear button is shown when any filter
 * differs from its untouched state.
 */
package com.torletor.platform.catalog.filters

import android.content.Context
import com.torletor.platform.catalog.filters.mvi.FilterState
import com.torletor.platform.catalog.filters.mvi.GoodsFiltersState
import com.torletor.uikit.components.ChipsData

class GoodsFiltersStateToViewStateMapper(
    @Suppress("UnusedPrivateProperty") context: Context
) : Function1<GoodsFiltersState, GoodsFiltersViewState> {

    override fun invoke(state: GoodsFiltersState): GoodsFiltersViewState {
        val filtersState = mapContentViewState(state)

        // This is true if any chip or switch value is selected or any slider range is narrowed,
        // and false for an empty filter list.
        val applyButtonEnabled = state.filtersState.any { filter ->
            when (filter) {
                is FilterState.ChipsState -> {
                    filter.propertyValues.any { it.selected }
                }
                is FilterState.SliderState -> {
                    filter.sliderChanged()
                }
                is FilterState.SwitchState -> {
                    filter.propertyValues.any { it.selected }
                }
            }
        }

        return GoodsFiltersViewState(
            contentViewState = filtersState,
            isClearButtonVisible = applyButtonEnabled
        )
    }

    private fun mapContentViewState(
        state: GoodsFiltersState
    ): List<GoodsFiltersViewState.FilterContentViewState> {
        val result = mutableListOf<GoodsFiltersViewState.FilterContentViewState>()
        // The output keeps the order of state.filtersState, so the screen lists filters in the
        // order the state holds them.
        for (filter in state.filtersState) {
            when (filter) {
                is FilterState.ChipsState -> result.add(
                    mapChipsViewState(filter, state.wasSelectedChipsPropertyIds)
                )
                is FilterState.SwitchState -> result.addAll(mapSwitchViewState(filter))
                is FilterState.SliderState -> result.add(mapRangeViewState(filter))
            }
        }
        return result
    }

    private fun mapChipsViewState(
        state: FilterState.ChipsState,
        wasSelectedChipsPropertyIds: Set<Int>
    ): GoodsFiltersViewState.FilterContentViewState.ChipsBlockViewState {
        // With the threshold of 4, a block of 3 chips is always shown in full, while a block of 4
        // or more offers a show-all toggle.
        val foldable = state.propertyValues.size >= MIN_CHIPS_COUNT_TO_FOLD

        return GoodsFiltersViewState.FilterContentViewState.ChipsBlockViewState(
            header = state.title.orEmpty(),
            goodsPropertyId = state.propertyId,
            isShowAllAvailable = foldable,
            chips = state.propertyValues.map { filterValue ->
                GoodsFiltersViewState.FilterContentViewState.ChipsBlockViewState.ChipViewState(
                    data = ChipsData(
                        text = filterValue.value.orEmpty(),
                        isSelected = filterValue.selected
                    ),
                    id = filterValue.id,
                    wasSelected = wasSelectedChipsPropertyIds.any { it == filterValue.id }
                )
            }
        )
    }

    private fun mapSwitchViewState(
        state: FilterState.SwitchState
    ): List<GoodsFiltersViewState.FilterContentViewState.SwitchViewState> {
        // Every row repeats the filter's title and keeps its own value id and property id, so an
        // empty value list yields no rows.
        return state.propertyValues.map {
            GoodsFiltersViewState.FilterContentViewState.SwitchViewState(
                id = it.id,
                goodsPropertyId = it.goodsPropertyId,
                title = state.title.orEmpty(),
                isSelected = it.selected
            )
        }
    }

    private fun mapRangeViewState(
        state: FilterState.SliderState
    ): GoodsFiltersViewState.FilterContentViewState.SliderViewState {
        val values = state.propertyValues

        // The slider works on indices into propertyValues, not on the values themselves. For 5
        // values the range is 0f..4f with 3 stops between the ends, at 1, 2 and 3.
        return GoodsFiltersViewState.FilterContentViewState.SliderViewState(
            goodsPropertyId = state.propertyId,
            header = state.title.orEmpty(),
            stepsBetween = values.size - 2,
            propertyValues = values,
            valueRange = 0f..(values.size - 1).toFloat(),
            selectedValuesRange = state.selectedRanges.floatIndexRange,
            forceUpdateCounter = state.forceUpdateCounter
        )
    }

    private fun FilterState.SliderState.sliderChanged(): Boolean {
        // For 5 values, the full range 0..4 counts as unchanged, while 1..4 or 0..3 counts as
        // changed because one end moved off its extreme.
        val selected = selectedRanges.indexRange
        return selected.first > 0 ||
            selected.last < propertyValues.size - MAX_INDEX_MINUS
    }

    private companion object {
        private const val MIN_CHIPS_COUNT_TO_FOLD = 4
        /**
         * Subtracting this from the value count gives the last valid slider index.
         */
        private const val MAX_INDEX_MINUS = 1
    }
}
