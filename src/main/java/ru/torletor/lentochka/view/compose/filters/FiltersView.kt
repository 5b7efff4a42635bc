/*
 * Renders a filter panel from a FilterViewModel.ViewState: a title row with reset and close
 * actions, a scrolling list with one row per property in goodsPropertyForShow, and an apply
 * button. Each row turns its property's values into PropertyValue items for the shared core
 * components. User actions leave through three listener interfaces, and value-click callbacks map
 * the clicked id back to the original value object. Scrolling runs through the state: a focused
 * range row reports its index, and when scrollToPosition carries that index back, an effect
 * scrolls to it and clears it.
 */
package ru.torletor.lentochka.view.compose.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

import ru.torletor.lentochka.presentation.filter.FilterViewModel
import ru.lorrator.core.view.compose.filters.ApplyFilterButton
import ru.lorrator.core.view.compose.filters.PropertyValue
import ru.lorrator.core.view.compose.filters.modifierForColumnPaddings
import ru.lorrator.core.view.compose.filters.bottomSheetTitles.BottomSheetTitleWithReset
import ru.lorrator.core.view.compose.filters.bottomSheetTitles.BottomSheetTitleWithResetListeners
import ru.lorrator.core.view.compose.filters.items.CheckBoxFilterItem
import ru.lorrator.core.view.compose.filters.items.CheckBoxPropertyItem
import ru.lorrator.core.view.compose.filters.items.ChipFilterItem
import ru.lorrator.core.view.compose.filters.items.ChipFilterListeners
import ru.lorrator.core.view.compose.filters.items.ChipPropertyItem
import ru.lorrator.core.view.compose.filters.items.RangeFilterItem
import ru.lorrator.core.view.compose.filters.items.RangeFilterListeners
import ru.lorrator.core.view.compose.filters.items.RangePropertyItem

@Composable
fun FiltersView(
    viewState: FilterViewModel.ViewState,
    viewListeners: FiltersViewListeners,
    viewTitleListeners: FiltersViewTitleListeners,
    viewItemListeners: FiltersViewItemListeners,
) {
    // The list state is kept across recompositions, so the scroll offset survives state updates
    // and the effect below can move the list.
    val lazyListState = rememberLazyListState()
    // This is read once per composition, so the effect below acts on the value from this state.
    val scrollToPosition = viewState.scrollToPosition
    Column(
        modifier = modifierForColumnPaddings()
    ) {
        // The reset-flag shown in the title comes from isSelectedGoodProperty, the same flag
        // passed to the range and chip rows.
        BottomSheetTitleWithReset(
            selectedFilter = viewState.isSelectedGoodProperty,
            bottomSheetTitleListeners = object : BottomSheetTitleWithResetListeners {
                override fun onResetClickListener() {
                    viewTitleListeners.onResetClickListener()
                }

                override fun onCloseClickListener() {
                    viewTitleListeners.onCloseViewClickListener()
                }
            }
        )
        // Inside the Column, the weight lets the list take whatever height the title and the apply
        // button leave. This keeps the button on screen. Since this is the only weighted child,
        // the 0.1 fraction does not change the result.
        LazyColumn(
            modifier = Modifier
                .weight(0.1f),
            state = lazyListState
        ) {
            // Rows are built by index rather than by key, so the index passed to the scroll
            // listener is the row's position in goodsPropertyForShow.
            items(viewState.goodsPropertyForShow.size) { index ->
                val item = viewState.goodsPropertyForShow[index]
                // 1 - range, 3 - checkboxes, any other type - chips
                when (item.propertyType) {
                    3 -> {
                        // The click callback gets only a value id, and first looks up the matching
                        // value object. The ids come from the same list that built the checkboxes,
                        // so a match is found. first would throw if no value had that id.
                        CheckBoxFilterItem(
                            item = CheckBoxPropertyItem(
                                title = item.title,
                                goodsPropertiesValues = item.goodsPropertyValueList.map {
                                    PropertyValue(
                                        id = it.Id,
                                        value = it.Value,
                                        selected = it.isSelected()
                                    )
                                }
                            ),
                            listener = { id: String ->
                                viewItemListeners.onPropertyValueClickListener(item.goodsPropertyValueList.first { it.Id == id })
                            }
                        )
                    }
                    1 -> {
                        // The bounds come from minGoodsPropertyValue and maxGoodsPropertyValue,
                        // and the entered range is passed on as strings along with the property
                        // id.
                        RangeFilterItem(
                            propertyItem = RangePropertyItem(
                                id = item.id ?: "",
                                title = item.title,
                                minValue = item.minGoodsPropertyValue(),
                                maxValue = item.maxGoodsPropertyValue()
                            ),
                            isSelected = viewState.isSelectedGoodProperty,
                            listeners = object : RangeFilterListeners {
                                override fun onNewRangeListener(
                                    startOfRange: String,
                                    endOfRange: String,
                                    propertyId: String
                                ) {
                                    // Forwards the range as it was given, with no parsing or
                                    // checking here.
                                    viewItemListeners.onNewRangeListener(
                                        startOfRange = startOfRange,
                                        endOfRange = endOfRange,
                                        propertyId = propertyId
                                    )
                                }

                                override fun onItemFocusedListener() {
                                    // A focused range field records its own row index as the
                                    // scroll request. The effect below then scrolls to it and
                                    // clears it.
                                    viewItemListeners.onPositionToScrollListener(index)
                                }
                            }
                        )
                    }
                    else -> {
                        ChipFilterItem(
                            ChipPropertyItem(
                                title = item.title,
                                propertyValueList = item.goodsPropertyValueList.mapTo(ArrayList()) {
                                    PropertyValue(
                                        id = it.Id,
                                        value = it.Value,
                                        selected = it.isSelected()
                                    )
                                }
                            ),
                            isSelected = viewState.isSelectedGoodProperty,
                            listeners = object : ChipFilterListeners {
                                // Tapping the whole chip group passes the full property item, not
                                // a single value.
                                override fun onAllPropertyValueClickListener() {
                                    viewItemListeners.onPropertyClickListener(item)
                                }

                                // Uses the same id lookup as the checkbox row, so a chip id must
                                // belong to this item's value list.
                                override fun onPropertyValueClickListener(id: String) {
                                    viewItemListeners.onPropertyValueClickListener(
                                        item.goodsPropertyValueList.first {
                                            it.Id == id
                                        }
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }
        // Scroll to the requested item once, then reset the requested position
        LaunchedEffect(scrollToPosition) {
            // Zero is the cleared value, so only positive indices scroll. A request for row 0 does
            // nothing.
            if (scrollToPosition > 0) {
                // Example: focusing the range field in row 4 reports 4. When the state returns 4,
                // the effect restarts with that key and jumps the list so row 4 is visible.
                lazyListState.scrollToItem(scrollToPosition)
                // Sending 0 clears the request. If the state then reports 0, the effect restarts
                // but skips the branch, and a later focus on the same row can scroll again.
                viewItemListeners.onPositionToScrollListener(0)
            }
        }
        // The apply button only calls the close listener. Nothing in this function applies the
        // filters at this point.
        ApplyFilterButton {
            viewListeners.onCloseViewClickListener()
        }
    }
}
