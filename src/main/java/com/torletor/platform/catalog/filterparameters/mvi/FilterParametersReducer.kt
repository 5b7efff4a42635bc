/*
 * Computes the next screen state for each effect. Toggling and clearing apply to both the full
 * value list and the current search results, matching entries by id. A search result replaces the
 * stored query and list and bumps a counter. ScreenOpened, SearchInput and UpdateParameters leave
 * state unchanged here.
 */
package com.torletor.platform.catalog.filterparameters.mvi

import com.torletor.platform.catalog.filterparameters.FilterParametersArguments

class FilterParametersReducer : (FilterParametersEffect, FilterParametersState) -> FilterParametersState {

    override fun invoke(
        effect: FilterParametersEffect,
        state: FilterParametersState
    ): FilterParametersState {
        return when (effect) {
            FilterParametersEffect.ScreenOpened -> state
            is FilterParametersEffect.FilterSelectChanged -> changeSelectedState(effect, state)
            FilterParametersEffect.ClearFilters -> clearSelectedFilters(state)
            is FilterParametersEffect.Search.SearchInput -> state
            is FilterParametersEffect.Search.SearchResult -> mapSearchQuery(effect, state)
            FilterParametersEffect.UpdateParameters -> state
        }
    }

    fun clearSelectedFilters(
        state: FilterParametersState
    ): FilterParametersState {
        // isButtonVisible keeps its current value, and a null search result stays null.
        return state.copy(
            isAnyFilterSelected = false,
            filterValuesState = state.filterValuesState.map { it.copy(selected = false) },
            searchResultState = state.searchResultState.copy(
                searchResult = state.searchResultState.searchResult?.map { it.copy(selected = false) }
            )
        )
    }

    fun changeSelectedState(
        changed: FilterParametersEffect.FilterSelectChanged,
        state: FilterParametersState
    ): FilterParametersState {
        // Flips every entry whose id matches: an entry with id 7 and selected false becomes true.
        // If no id matches, the list keeps all its values.
        val newFilterState = state.filterValuesState.map { filter ->
            if (filter.id == changed.filterId) {
                filter.copy(selected = !filter.selected)
            } else {
                filter
            }
        }
        // Search results are flipped by id separately from the full list and stay null when null.
        val searchResult = state.searchResultState.searchResult?.map { filter ->
            if (filter.id == changed.filterId) {
                filter.copy(selected = !filter.selected)
            } else {
                filter
            }
        }
        return state.copy(
            isAnyFilterSelected = newFilterState.any { it.selected },
            isButtonVisible = true,
            filterValuesState = newFilterState,
            searchResultState = state.searchResultState.copy(
                searchResult = searchResult
            )
        )
    }

    fun mapSearchQuery(
        result: FilterParametersEffect.Search.SearchResult,
        state: FilterParametersState
    ): FilterParametersState {
        return state.copy(
            searchResultState = state.searchResultState.copy(
                query = result.query,
                searchForceUpdateCounter = state.searchResultState.searchForceUpdateCounter + 1,
                searchResult = result.result
            )
        )
    }

    companion object {
        /**
         * Both flags start from whether any argument filter is selected, so an empty filter list
         * starts with both false.
         */
        fun initialState(arguments: FilterParametersArguments): FilterParametersState =
            FilterParametersState(
                goodsPropertyId = arguments.goodsPropertyId,
                appBarTitle = arguments.filterName,
                isAnyFilterSelected = arguments.filters.any { it.selected },
                isButtonVisible = arguments.filters.any { it.selected },
                filterValuesState = arguments.filters,
                searchResultState = SearchResultState(
                    query = "",
                    searchForceUpdateCounter = 0,
                    searchResult = null
                )
            )
    }
}
