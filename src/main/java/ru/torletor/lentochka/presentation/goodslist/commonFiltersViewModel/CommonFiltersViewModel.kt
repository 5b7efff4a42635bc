/*
 * Holds the UI state of a goods list screen (loading flags, which bottom sheet to show, the
 * sorting choice and whether a range value is valid) in one LiveData of ViewState. It also creates
 * and owns a FilterViewModel and a HeaderViewModel. Screen calls are either forwarded to those two
 * child models or turned into copy() updates of this ViewState. Composables read all three states
 * through the observe functions. applyFilters links the models by pulling the applied properties
 * and the range flag out of the filter model.
 */
package ru.torletor.lentochka.presentation.goodslist.commonFiltersViewModel

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.presentation.filter.FilterViewModel
import ru.torletor.lentochka.presentation.filter.HeaderViewModel
import ru.lorrator.core.view.SortingState
import ru.lorrator.entity.pojo.GoodsCategoryList
import ru.lorrator.entity.pojo.GoodsProperty
import ru.lorrator.entity.pojo.GoodsPropertyValue

class CommonFiltersViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts empty but is filled in init, so later copy() calls find a value. The same object is
     * exposed as viewState.
     */
    private val _viewState: MutableLiveData<ViewState> = MutableLiveData()
    val viewState = _viewState
    /**
     * Still null when init runs, so the first SortingState is built with a null place. A later
     * value only affects states built afterwards.
     */
    var sortingPlace: String? = null
    var selectedSubCategory: GoodsCategoryList.GoodsCategory? = null

    init {
        viewState.value = ViewState(sortingState = SortingState(sortingPlace))
    }

    /**
     * Most filter calls below are forwarded here rather than stored in this view model's own
     * state.
     */
    val filterViewModel = FilterViewModel()

    val headerViewModel = HeaderViewModel()

    @Composable
    fun observeOnHeaderViewModel(): State<HeaderViewModel.ViewState> =
        headerViewModel.viewState.observeAsState(HeaderViewModel.ViewState())

    @Composable
    fun observeOnFilterViewModel(): State<FilterViewModel.ViewState> =
        filterViewModel.viewState.observeAsState(FilterViewModel.ViewState())

    /**
     * The fallback state is used only if the LiveData holds no value.
     */
    @Composable
    fun observeOnGoodsViewModel(): State<ViewState> =
        viewState.observeAsState(
            ViewState(
                sortingState = SortingState(sortingPlace)
            )
        )

    /**
     * Each update below copies the current state and changes one field, leaving the others as they
     * were. Because they assign value, they must run on the main thread.
     */
    fun showProgress() {
        _viewState.value = _viewState.value?.copy(goodsIsLoaded = false)
    }

    fun hideProgress() {
        _viewState.value = _viewState.value?.copy(goodsIsLoaded = true)
    }

    fun showProgressLoadNext() {
        _viewState.value = _viewState.value?.copy(progressLoadNext = true)
    }

    fun hideProgressLoadNext() {
        _viewState.value = _viewState.value?.copy(progressLoadNext = false)
    }

    fun showGoodsNoFound() {
        _viewState.value = _viewState.value?.copy(goodsNoFound = true)
    }

    fun hideGoodsNoFound() {
        _viewState.value = _viewState.value?.copy(goodsNoFound = false)
    }

    //region sorting
    fun switchSheet(bottomSheet: BottomSheetScreen) {
        _viewState.value = _viewState.value?.copy(bottomSheetScreenForShow = bottomSheet)
    }

    /**
     * Returns to the sorting sheet and drops filter edits that were not applied, so the filter
     * model goes back to the last applied selection.
     */
    fun setDefaultSheet() {
        _viewState.value =
            _viewState.value?.copy(bottomSheetScreenForShow = BottomSheetScreen.Sorting)
        // Сбрасываем фильтры до применённых
        filterViewModel.resetToAppliedFilters()
    }

    fun selectedSorting(selectedSortingId: Int) {
        // A fresh SortingState is built from the current sortingPlace on each call, so the
        // previous sortingState object is not reused.
        val sortingState = SortingState(sortingPlace)
        sortingState.setSortingState(selectedSortingId, sortingPlace)
        _viewState.value = _viewState.value?.copy(
            sortingState = sortingState
        )
    }

    /**
     * This overload passes a GoodsPropertyValue to setSelectedGoodPropertyValue, while the String
     * overload calls selectGoodsPropertyValue instead.
     */
    fun setSelectedGoodsPropertyValue(goodsPropertyValue: GoodsPropertyValue) {
        filterViewModel.setSelectedGoodPropertyValue(goodsPropertyValue)
    }

    fun setSelectedGoodsPropertyValue(goodsPropertyValue: String) {
        filterViewModel.selectGoodsPropertyValue(goodsPropertyValue)
    }

    //endregion

    // region filters
    fun selectGoodPropertyValueForShow(goodsPropertyValue: GoodsPropertyValue){
        filterViewModel.selectGoodPropertyValueForShow(goodsPropertyValue)
    }

    fun resetFilters(){
        filterViewModel.resetAllSelected()
    }

    fun setNewRangeInFilters(startRange: String, endRange: String, goodsPropertyId: String) {
        filterViewModel.setNewRangeInFilters(startRange, endRange, goodsPropertyId)
    }

    fun setNewSearchQuery(searchValue: String) {
        filterViewModel.setNewSearchQuery(searchValue)
    }

    fun setSelectedGoodsProperty(property: GoodsProperty){
        filterViewModel.setSelectedGoodsProperty(property)
    }

    fun applyFilters(): ArrayList<GoodsProperty> {
        // The sheet is switched to Filters before applying, so this state shows the filter sheet
        // once the call returns.
        switchSheet(BottomSheetScreen.Filters)

        val selectedProperty = ArrayList<GoodsProperty>()
        filterViewModel.applyFilters()
        // This is read right after applyFilters(), so it reflects the applied filters only if the
        // filter model updates its value synchronously.
        val viewState = filterViewModel.viewState.value
        if (viewState != null) {
            selectedProperty.addAll(viewState.goodsProperty)
            _viewState.value = _viewState.value?.copy(
                isValueInsideOfRange = viewState.isValueInsideOfRange
            )
        }
        // This is a new list copied from the filter state, and it is empty when that state holds
        // no value.
        return selectedProperty
    }

    //endregion

    //region HeaderViewModel
    fun setHeaderCategories(goodsCategories: List<GoodsCategoryList.GoodsCategory>) {
        // Only each category's Name reaches the header, in the same order.
        headerViewModel.setCategories(goodsCategories.map { it.Name })
    }

    fun setSelectedHeaderGoodsCategory(selectedCategory: String) {
        headerViewModel.setSelectedCategory(selectedCategory)
    }

    fun setSelectedGoodsProperty(goodsProperties: List<GoodsProperty>) {
        filterViewModel.setSelectedGoodsProperty(goodsProperties)
    }
    //endregion

    fun changeBottomSheet(newScreen: FilterViewModel.BottomSheetScreen) {
        // This takes the filter model's own BottomSheetScreen type, which is separate from the
        // sheet tracked in this class's ViewState.
        filterViewModel.changeBottomSheetScreen(newScreen)
    }

    //region header
    fun setHeaderTitle(title: String) {
        headerViewModel.setTitle(title)
    }

    fun setIsShowSearchIcon(isShowIcon: Boolean) {
        headerViewModel.setIsShowSearchIcon(isShowIcon)
    }

    // endregion header

    data class ViewState(
        val bottomSheetScreenForShow: BottomSheetScreen = BottomSheetScreen.Sorting,
        val goodsIsLoaded: Boolean = false,
        val progressLoadNext: Boolean = false,
        val goodsNoFound: Boolean = false,
        val sortingState: SortingState,
        val isValueInsideOfRange: Boolean = true
    )

    /**
     * Sorting is the ViewState default and the sheet that setDefaultSheet restores.
     */
    sealed class BottomSheetScreen {
        object Sorting : BottomSheetScreen()
        object Filters : BottomSheetScreen()
    }

    //region analytics
    fun sendEventOnSubcategorySelect(selectedCategoryName: String, source: String) {
        AnalyticsImpl.logApplySubsectionEvent(
            subsectionName = selectedCategoryName,
            sectionName = source
        )
    }

    fun sendEventApplySorting(sortingStateName: String, title: String) {
        // The title argument is logged as the filter price field.
        AnalyticsImpl.logApplySortingEvent(
            filterSort = sortingStateName,
            filterPrice = title
        )
    }

    fun setCategoryId(id: Int) {

    }

    fun setScrollToPosition(position: Int) {
        // Forwarded to the filter model; nothing is kept in this view model.
        filterViewModel.setScrollToPosition(position)
    }

    //endregion
}
