/*
 * Turns FilterParametersState into the screen's view state, building the app bar, search query and
 * checkbox list from the same state; implementing the function type lets the mapper be passed as a
 * plain function.
 */
package com.torletor.platform.catalog.filterparameters

import com.torletor.platform.cart.entity.filters.GoodsPropertyValue
import com.torletor.platform.catalog.filterparameters.mvi.FilterParametersState

class FilterParametersStateToViewStateMapper :
    (FilterParametersState) -> FilterParametersViewState {

    override fun invoke(state: FilterParametersState): FilterParametersViewState =
        FilterParametersViewState(
            appBarViewState = state.mapAppBarViewState(),
            searchQueryViewState = state.mapSearchQueryViewState(),
            filtersViewState = state.mapFiltersViewState(),
        )

    /**
     * The search field shows only above 20 values: 21 values show it, 20 do not.
     */
    fun FilterParametersState.mapAppBarViewState(): AppBarViewState =
        AppBarViewState(
            title = appBarTitle,
            isClearButtonVisible = isAnyFilterSelected,
            isShowSearchField = filterValuesState.size > 20,
        )

    fun FilterParametersState.mapSearchQueryViewState(): SearchQueryViewState =
        SearchQueryViewState(
            query = searchResultState.query,
            searchForceUpdateCounter = searchResultState.searchForceUpdateCounter,
        )

    /**
     * A non-null search result replaces the full list even when it is empty, so a search with no
     * matches yields no checkboxes.
     */
    fun FilterParametersState.mapFiltersViewState(): List<CheckboxViewState> =
        searchResultState.searchResult?.map(::mapStateToCheckBox) ?: filterValuesState.map(::mapStateToCheckBox)

    fun mapStateToCheckBox(value: GoodsPropertyValue) = CheckboxViewState(
        id = value.id,
        text = value.value ?: "",
        isChecked = value.selected,
    )
}
