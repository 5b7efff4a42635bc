/*
 * Renders a goods list screen whose header offers categories, sorting and filters, plus a hidden
 * bottom sheet that shows either the filter editor or the sorting picker. Three states from the
 * view model drive it: the goods state picks the sheet kind, the filter state picks between the
 * property list and one property's checkbox list, and the header state fills the title row. User
 * events go either straight to the view model or out to the two listener objects supplied by the
 * caller. Opening a sheet needs two steps in order: the caller's switch listener sets the sheet
 * kind, then the sheet expands. Closing collapses it and resets the view model's sheet.
 */
package ru.torletor.lentochka.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

import ru.torletor.lentochka.presentation.filter.FilterViewModel
import ru.torletor.lentochka.presentation.goodslist.commonFiltersViewModel.CommonFiltersViewModel
import ru.torletor.lentochka.view.compose.filters.FiltersView
import ru.torletor.lentochka.view.compose.filters.FiltersViewItemListeners
import ru.torletor.lentochka.view.compose.filters.FiltersViewListeners
import ru.torletor.lentochka.view.compose.filters.FiltersViewTitleListeners
import ru.lorrator.core.view.compose.filters.PropertyValue
import ru.lorrator.core.view.decoration.compose.CheckboxFiltersSearchViewListeners
import ru.lorrator.core.view.decoration.compose.CheckboxFiltersTitleViewListeners
import ru.lorrator.core.view.decoration.compose.CheckboxFiltersView
import ru.lorrator.core.view.decoration.compose.CheckboxFiltersViewListeners
import ru.lorrator.core.view.decoration.compose.GoodsView
import ru.lorrator.core.view.decoration.compose.GoodsViewItem
import ru.lorrator.core.view.decoration.compose.GoodsViewListeners
import ru.lorrator.core.view.decoration.compose.SortingView
import ru.lorrator.entity.pojo.GoodsProperty
import ru.lorrator.entity.pojo.GoodsPropertyValue

@Composable
fun GoodsScreen(
    viewModel: CommonFiltersViewModel, screenListeners: GoodsScreenListeners,
    titleListeners: GoodsScreenTitleListeners, content: @Composable () -> Unit
) {
    // The sheet starts collapsed, and with a peek height of zero it stays fully hidden until
    // something expands it.
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
    )
    // Each state is read through property delegation, so a change in the goods, filter or header
    // state recomposes whatever part of this function reads it.
    val goodsViewState by viewModel.observeOnGoodsViewModel()
    val filterViewState by viewModel.observeOnFilterViewModel()
    val headerViewState by viewModel.observeOnHeaderViewModel()
    // The scope belongs to this composition, so a sheet animation launched in it is cancelled if
    // the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The collapse animation is suspended work launched in the coroutine, while setDefaultSheet
    // runs right away, so the view model is reset before the sheet has finished sliding down.
    val closeBottomSheet: () -> Unit = {
        coroutineScope.launch {
            bottomSheetScaffoldState.bottomSheetState.collapse()
        }
        viewModel.setDefaultSheet()
    }
    // Only expands the sheet. What appears inside depends on the sheet kind chosen beforehand,
    // which is why the sort and filter handlers switch the sheet first and expand second.
    val openBottomSheet: () -> Unit = {
        coroutineScope.launch {
            bottomSheetScaffoldState.bottomSheetState.expand()
        }
    }

    BottomSheetScaffold(
        sheetContent = {
            if (goodsViewState.bottomSheetScreenForShow == CommonFiltersViewModel.BottomSheetScreen.Filters) {
                // Inside the filters sheet, the filter state decides between the list of all
                // properties and the checkbox list for one selected property; any other value
                // draws an empty sheet.
                if (filterViewState.bottomSheetScreenForShow == FilterViewModel.BottomSheetScreen.FiltersScreen) {
                    val filtersViewListeners: FiltersViewListeners = object : FiltersViewListeners {
                        override fun onCloseViewClickListener() {
                            // The caller's apply listener runs before the sheet closes, so this
                            // close button also applies the chosen filters.
                            screenListeners.onApplyFiltersListener()
                            closeBottomSheet()
                        }
                    }
                    val filtersViewTitleListeners: FiltersViewTitleListeners = object : FiltersViewTitleListeners {
                        // The title's close button only closes the sheet and does not call the
                        // apply listener, unlike the close handler above.
                        override fun onCloseViewClickListener() {
                            closeBottomSheet()
                        }

                        override fun onResetClickListener() {
                            // Reset goes to the view model alone; the sheet stays open so the
                            // cleared filters can be seen.
                            viewModel.resetFilters()
                        }
                    }
                    val filtersViewItemListeners: FiltersViewItemListeners = object : FiltersViewItemListeners {
                        override fun onPropertyClickListener(goodsProperty: GoodsProperty) {
                            viewModel.setSelectedGoodsProperty(goodsProperty)
                        }

                        override fun onPropertyValueClickListener(goodsPropertyValue: GoodsPropertyValue) {
                            viewModel.setSelectedGoodsPropertyValue(goodsPropertyValue = goodsPropertyValue)
                        }

                        // Both bounds of a range are passed on as strings, together with the id of
                        // the property they belong to.
                        override fun onNewRangeListener(startOfRange: String, endOfRange: String, propertyId: String) {
                            viewModel.setNewRangeInFilters(startRange = startOfRange, endRange = endOfRange, goodsPropertyId = propertyId)
                        }

                        // The scroll position is stored in the view model so the filter list can
                        // restore it.
                        override fun onPositionToScrollListener(position: Int) {
                            viewModel.setScrollToPosition(position = position)
                        }
                    }
                    FiltersView(
                        viewState = filterViewState, viewListeners = filtersViewListeners,
                        viewTitleListeners = filtersViewTitleListeners, viewItemListeners = filtersViewItemListeners
                    )
                } else if (filterViewState.bottomSheetScreenForShow == FilterViewModel.BottomSheetScreen.MultiCheckboxScreen) {
                    val checkboxFiltersViewListeners: CheckboxFiltersViewListeners = object : CheckboxFiltersViewListeners {
                        override fun onCloseViewClickListener(propertyId: String) {
                            viewModel.setSelectedGoodsPropertyValue(goodsPropertyValue = propertyId)
                        }

                        override fun onPropertyValueClickListener(propertyValue: PropertyValue) {
                            // The clicked value is looked up by id in the selected property's
                            // value list, and first throws if no value matches, so each checkbox
                            // row must come from that same list.
                            viewModel.selectGoodPropertyValueForShow(
                                goodsPropertyValue = filterViewState.selectedGoodsPropertyForShow.goodsPropertyValueList.first { it.Id == propertyValue.id }
                            )
                        }
                    }
                    val checkboxFiltersTitleViewListeners: CheckboxFiltersTitleViewListeners = object : CheckboxFiltersTitleViewListeners {
                        override fun onCloseViewClickListener() {
                            closeBottomSheet()
                        }

                        // Going back to the property list only swaps the sheet's content and keeps
                        // the sheet expanded.
                        override fun onSwitchSheetListener() {
                            viewModel.changeBottomSheet(FilterViewModel.BottomSheetScreen.FiltersScreen)
                        }
                    }
                    val checkboxFiltersSearchViewListeners: CheckboxFiltersSearchViewListeners = object : CheckboxFiltersSearchViewListeners {
                        // Closing the search field clears the query by setting it to an empty
                        // string; the sheet stays open.
                        override fun onCloseViewClickListener() {
                            viewModel.setNewSearchQuery(searchValue = "")
                        }

                        override fun onSearchQueryListener(searchQuery: String) {
                            viewModel.setNewSearchQuery(searchValue = searchQuery)
                        }
                    }
                    // Every value of the selected property becomes a PropertyValue with its id,
                    // text and selected flag; a null property id is replaced by an empty string.
                    CheckboxFiltersView(
                        propertyItem = CheckboxFiltersView(
                            id = filterViewState.selectedGoodsPropertyForShow.id ?: "", title = filterViewState.selectedGoodsPropertyForShow.title,
                            propertyValueList = filterViewState.selectedGoodsPropertyForShow.goodsPropertyValueList.mapTo(ArrayList()) {
                                PropertyValue(id = it.Id, value = it.Value, selected = it.isSelected)
                            }
                        ), viewListeners = checkboxFiltersViewListeners, titleViewListeners = checkboxFiltersTitleViewListeners,
                        searchViewListeners = checkboxFiltersSearchViewListeners
                    )
                }
            } else if(goodsViewState.bottomSheetScreenForShow == CommonFiltersViewModel.BottomSheetScreen.Sorting) {
                // The highlighted option is the current sorting read for this view model's
                // sortingPlace. Picking one hands it to the caller, then closes the sheet, and the
                // close button closes it without a pick.
                SortingView(
                    sortingStateId = goodsViewState.sortingState.getSortingState(viewModel.sortingPlace),
                    onSelectClickListener = {
                        screenListeners.onSelectedSortingClickListener(it)
                        closeBottomSheet()
                    },
                    onCloseViewClickListener = closeBottomSheet
                )
            }
        }, scaffoldState = bottomSheetScaffoldState, sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetPeekHeight = 0.dp
    ) {
        // The Box stacks its children, so the dim overlay added last is drawn on top of the goods
        // view.
        Box(contentAlignment = Alignment.TopStart) {
            // filterIsSelected is true as soon as any value of any property is selected; one
            // checked value in a single property is enough. propertyIsEmpty reflects the
            // properties prepared for display, not all properties.
            val goodsViewItem = GoodsViewItem(
                headerTitle = headerViewState.headerTitle, selectedCategoryIndex = headerViewState.selectedCategoryIndex,
                categories = headerViewState.categories,
                filterIsSelected = filterViewState.goodsProperty.any { property -> property.goodsPropertyValueList.any { it.isSelected } },
                propertyIsEmpty = filterViewState.goodsPropertyForShow.isEmpty(),
                sortingStateId = goodsViewState.sortingState.getSortingState(viewModel.sortingPlace), numberOfSelectedFilters = filterViewState.numberOfSelectedFilters,
                isShowSearchIcon = headerViewState.isShowSearchIcon
            )
            // Header events, apart from sort and filter, go straight to the caller's title
            // listeners without touching the sheet.
            val goodsViewListeners: GoodsViewListeners = object : GoodsViewListeners {
                override fun onBackPressedListener() {
                    titleListeners.onBackPressedClickListener()
                }

                override fun onCategorySelectListener(selectedCategory: String) {
                    titleListeners.onHeaderSubCategorySelectClickListener(targetSubCategory = selectedCategory)
                }

                override fun onResetCategoriesListener(selectedCategory: String) {
                    titleListeners.onResetHeaderSubCategoriesClickListener(targetSubCategory = selectedCategory)
                }

                override fun onSortClickListener() {
                    // Sort and filter taps do nothing until the goods have loaded, so no sheet can
                    // open before the list exists.
                    if (goodsViewState.goodsIsLoaded) {
                        titleListeners.onSwitchSheetClickListener(CommonFiltersViewModel.BottomSheetScreen.Sorting)
                        openBottomSheet()
                    }
                }

                override fun onFilterClickListener() {
                    if (goodsViewState.goodsIsLoaded) {
                        titleListeners.onSwitchSheetClickListener(CommonFiltersViewModel.BottomSheetScreen.Filters)
                        openBottomSheet()
                    }
                }

                override fun onSearchClickListener() {
                    titleListeners.onSearchClickListener()
                }
            }
            // The caller's content is drawn by GoodsView beneath the header built from
            // goodsViewItem.
            GoodsView(
                item = goodsViewItem,
                viewListeners = goodsViewListeners,
                content = content
            )
            // While the sheet is expanded, a full-size dim layer covers the list and swallows
            // taps. A tap on it closes the sheet just like the close buttons do, which includes
            // resetting the sheet kind in the view model.
            if (bottomSheetScaffoldState.bottomSheetState.isExpanded) {
                Box(
                    modifier = Modifier.fillMaxSize().background(colorResource(id = ru.zenvano.android.utkonoid.R.color.transparent_black))
                        .clickable(onClick = closeBottomSheet)
                )
            }
        }
    }
}
