/*
 * Turns each filter-screen effect into a new GoodsFiltersState without changing the old one, and
 * builds the starting state from screen arguments. invoke dispatches on the effect type to helper
 * functions. Each helper copies the filter list and changes only the filters whose property id
 * matches the effect. ScreenOpened, OpenFilterParameters and ApplyFilters pass the state through
 * unchanged. The companion turns property and value lists into typed filter states with the
 * mapping functions beside it, and clearFilters resets every selection at once.
 */
package com.torletor.platform.catalog.filters.mvi

import com.torletor.platform.cart.entity.filters.GoodsProperty
import com.torletor.platform.cart.entity.filters.GoodsPropertyValue
import com.torletor.platform.catalog.filters.GoodsFiltersArguments

/**
 * Implemented as a function type, so it is called as reducer(effect, state).
 */
class GoodsFiltersReducer : (GoodsFiltersEffect, GoodsFiltersState) -> GoodsFiltersState {

    override fun invoke(
        effect: GoodsFiltersEffect,
        state: GoodsFiltersState
    ): GoodsFiltersState {
        // newState starts as the input, so branches that never call setState return the given
        // state object itself.
        var newState = state
        fun setState(creator: GoodsFiltersState.() -> GoodsFiltersState) {
            newState = newState.creator()
        }

        val ret: Any? = when (effect) {
            is GoodsFiltersEffect.ScreenOpened -> {
            }
            is GoodsFiltersEffect.OpenFilterParameters -> {
            }
            is GoodsFiltersEffect.ApplyFilters -> {
            }

            is GoodsFiltersEffect.FilterSelectedChanged -> setState {
                mapCheckedItems(effect, this)
            }
            is GoodsFiltersEffect.RangeStateChanged -> setState {
                selectValuesFromSlider(effect, this)
            }
            is GoodsFiltersEffect.FilterParametersUpdated -> setState {
                updateFiltersFromParameters(effect, this)
            }
            GoodsFiltersEffect.ClearFilters -> setState {
                clearFilters()
            }
        }
        return newState
    }

    fun mapCheckedItems(
        change: GoodsFiltersEffect.FilterSelectedChanged,
        state: GoodsFiltersState
    ): GoodsFiltersState = state.copy(
        filtersState = state.filtersState.map { currentFilterState ->
            if (currentFilterState.propertyId == change.propertyId) {
                // Only chips and switch filters can be toggled; a slider with the same property id
                // is left as it is.
                when (currentFilterState) {
                    is FilterState.ChipsState -> currentFilterState.copyCheckedItem(change.valueId)
                    is FilterState.SwitchState -> currentFilterState.copyCheckedItem(change.valueId)
                    else -> currentFilterState
                }
            } else {
                currentFilterState
            }
        }
    )

    fun FilterState.ChipsState.copyCheckedItem(id: Int): FilterState.ChipsState = copy(
        propertyValues = propertyValues.map {
            // Flips the flag rather than setting it, so the same change applied twice restores the
            // original selection.
            if (it.id == id) it.copy(selected = !it.selected) else it
        }
    )

    fun FilterState.SwitchState.copyCheckedItem(id: Int): FilterState.SwitchState = copy(
        propertyValues = propertyValues.map {
            if (it.id == id) it.copy(selected = !it.selected) else it
        }
    )

    fun selectValuesFromSlider(
        change: GoodsFiltersEffect.RangeStateChanged,
        state: GoodsFiltersState
    ): GoodsFiltersState = state.copy(
        filtersState = state.filtersState.map {
            // Both the property id and the slider type must match; the slider's float range is
            // rounded to value indexes, e.g. 1.4..3.6 becomes 1..4.
            if (it.propertyId == change.goodsPropertyId && it is FilterState.SliderState) {
                it.copy(
                    selectedRanges = FilterState.SliderState.Ranges(change.newState.roundToInt())
                )
            } else {
                it
            }
        }
    )

    /**
     * Only the chips filter with the matching property id takes selected and shouldBeVisible from
     * updatedFilters, and values absent from the update keep their flags. The selected ids from
     * the update are unioned into wasSelectedChipsPropertyIds, which only grows here until
     * clearFilters empties it.
     */
    fun updateFiltersFromParameters(
        updated: GoodsFiltersEffect.FilterParametersUpdated,
        state: GoodsFiltersState
    ): GoodsFiltersState = state.copy(
        filtersState = state.filtersState.map { filterState ->
            if (filterState.propertyId == updated.goodsPropertyId && filterState is FilterState.ChipsState) {
                filterState.copy(
                    propertyValues = filterState.propertyValues.map { filterValue ->
                        val updatedValue = updated.updatedFilters.find { it.id == filterValue.id }

                        if (updatedValue != null) {
                            filterValue.copy(
                                selected = updatedValue.selected,
                                shouldBeVisible = updatedValue.shouldBeVisible
                            )
                        } else {
                            filterValue
                        }
                    }
                )
            } else {
                filterState
            }
        },
        wasSelectedChipsPropertyIds = state.wasSelectedChipsPropertyIds + selectedIds(updated.updatedFilters)
    )

    fun selectedIds(values: List<GoodsPropertyValue>): Set<Int> = values
        .filter { it.selected }
        .map { it.id }
        .toSet()

    /**
     * Deselects every value in every filter and empties the accumulated id set.
     */
    fun GoodsFiltersState.clearFilters(): GoodsFiltersState = copy(
        filtersState = filtersState.map { filterState ->
            val clearedPropertyValues = filterState.propertyValues.map { it.copy(selected = false) }
            // With no value selected, the slider range falls back to all indexes, e.g. 0..4 for
            // five values. forceUpdateCounter is bumped so the new slider state differs from the
            // old one even when the range was already full.
            when (filterState) {
                is FilterState.SwitchState -> filterState.copy(propertyValues = clearedPropertyValues)
                is FilterState.SliderState -> filterState.copy(
                    propertyValues = clearedPropertyValues,
                    selectedRanges = FilterState.SliderState.Ranges(mapSelectedRange(clearedPropertyValues)),
                    forceUpdateCounter = filterState.forceUpdateCounter + 1
                )
                is FilterState.ChipsState -> filterState.copy(propertyValues = clearedPropertyValues)
            }
        },
        wasSelectedChipsPropertyIds = setOf()
    )

    companion object {
        // Starts with no recorded selections, while selections already present in the argument
        // values stay in the filter states.
        fun initialState(
            arguments: GoodsFiltersArguments
        ): GoodsFiltersState = GoodsFiltersState(
            targetScreenUuid = arguments.targetScreenUuid,
            filtersState = arguments.filtersList.mapArgumentsToState(arguments.filtersValuesList),
            wasSelectedChipsPropertyIds = emptySet()
        )

        // Keeps the property order, and TAG, SWITCH and RANGE properties each yield at most one
        // filter. A RANGE property is dropped when mapToSliderState returns null, and any other
        // type yields nothing.
        fun List<GoodsProperty>.mapArgumentsToState(
            propertyValues: List<GoodsPropertyValue>
        ): List<FilterState> = flatMap { property ->
            when (property.propertyType) {
                GoodsProperty.PropertyType.TAG -> {
                    listOf(property.mapToChipsState(propertyValues))
                }
                GoodsProperty.PropertyType.SWITCH -> {
                    listOf(property.mapToSwitchState(propertyValues))
                }
                GoodsProperty.PropertyType.RANGE -> {
                    listOfNotNull(property.mapToSliderState(propertyValues))
                }
                else -> emptyList()
            }
        }
    }
}
