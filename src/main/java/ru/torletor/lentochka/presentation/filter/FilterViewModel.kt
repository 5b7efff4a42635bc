/*
 * Keeps the state of a goods filter bottom sheet as one immutable ViewState held in LiveData,
 * where each action builds deep copies of the affected properties, changes the copies, and
 * publishes them through ViewState.copy. goodsPropertyForShow is the draft the user edits and
 * goodsProperty the applied set. selectedGoodsProperty and selectedGoodsPropertyForShow hold the
 * one property opened in the multi-checkbox screen, in full and filtered by the search text. The
 * usual order is: load the list, edit the draft by toggles or ranges, open a property, toggle and
 * search inside it, commit it back to the draft with selectGoodsPropertyValue, then applyFilters
 * or resetToAppliedFilters.
 */
package ru.torletor.lentochka.presentation.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.lorrator.entity.pojo.GoodsProperty
import ru.lorrator.entity.pojo.GoodsPropertyValue

class FilterViewModel : ViewModel() {

    /**
     * Value objects are toggled between the strings "1" and "0" in Selected. changed only flips on
     * updates, so two states with equal lists still differ by equals. numberOfSelectedFilters
     * counts properties, not values.
     */
    data class ViewState(
        val goodsPropertyForShow: List<GoodsProperty> = listOf(),
        val goodsProperty: List<GoodsProperty> = listOf(),
        val isSelectedGoodProperty: Boolean = false,
        val changed: Boolean = false,
        val selectedGoodsProperty: GoodsProperty = GoodsProperty(),
        val selectedGoodsPropertyForShow: GoodsProperty = GoodsProperty(),
        val bottomSheetScreenForShow: BottomSheetScreen = BottomSheetScreen.FiltersScreen,
        val scrollToPosition: Int = 0,
        val isValueInsideOfRange: Boolean = true,
        val numberOfSelectedFilters: Int = 0
    )


    private val _viewState = MutableLiveData<ViewState>()
    /**
     * Returns the same MutableLiveData object as _viewState.
     */
    val viewState: MutableLiveData<ViewState> get() = _viewState

    init {
        // The value is set once here and never cleared, so every later ?.let block runs and the !!
        // in updateViewState does not throw.
        _viewState.value = ViewState()

    }

    /**
     * Loads the list the sheet starts from: only properties with isVisible are kept, deep copied,
     * and their values sorted by Value as strings, so "10" comes before "9".
     */
    fun setSelectedGoodsProperty(goodsProperties: List<GoodsProperty>) {
        val selectedGoodsPropertyList = goodsProperties.filter {
            it.isVisible
        }.toList()

        val selectedGoodsPropertyListCopy =
            getCopyGoodsProperties(selectedGoodsPropertyList)

        selectedGoodsPropertyListCopy.forEach { goodsProperty ->
            if (goodsProperty.goodsPropertyValueList.size > 1)
                goodsProperty.goodsPropertyValueList.apply {
                    sortBy {
                        it.Value
                    }
                }
        }

        val viewStateValue = _viewState.value

        // The draft and the applied fields get the same list instance. Later methods copy before
        // they change values, so both start out equal.
        _viewState.value = viewStateValue?.copy(
            goodsPropertyForShow = selectedGoodsPropertyListCopy,
            goodsProperty = selectedGoodsPropertyListCopy,
            changed = !viewStateValue.changed
        )
        // A second setValue, so active observers get two updates, the last one with the selection
        // flag.
        _viewState.value = _viewState.value?.copy(
            isSelectedGoodProperty = selectedGoodsPropertyList.any { selectedProp ->
                selectedProp.goodsPropertyValueList.any { it.isSelected() }
            }
        )

    }

    /**
     * Toggles one value in the draft list and in the shown copy of the open property. first throws
     * NoSuchElementException if no property has the value's GoodsPropertyId.
     */
    fun setSelectedGoodPropertyValue(goodsPropertyValue: GoodsPropertyValue) {
        _viewState.value?.let { viewStateValue ->
            val selectedGoodsPropertyForShowListCopy =
                getCopyGoodsProperties(viewStateValue.goodsPropertyForShow)

            val prop = selectedGoodsPropertyForShowListCopy.first {
                it.id == goodsPropertyValue.GoodsPropertyId
            }
            // filter returns a new list holding the same value objects, so the toggles below
            // change prop itself. Every value with a matching Id is toggled, duplicates included.
            val listValue = prop.goodsPropertyValueList.filter {
                it.Id == goodsPropertyValue.Id
            }

            for (value in listValue) {
                value.Selected = if (value.isSelected()) "0" else "1"
            }

            // The flag covers every property in the draft, not only the one toggled.
            val isSelectedGoodsProperty =
                selectedGoodsPropertyForShowListCopy.any {
                    it.goodsPropertyValueList.any { goodsPropValue ->
                        goodsPropValue.isSelected()
                    }
                }

            // Finds the same object as prop, so the sorts below reorder the list stored in the new
            // state.
            val selectedProp = selectedGoodsPropertyForShowListCopy.first {
                it.id == goodsPropertyValue.GoodsPropertyId
            }
            val selectedPropListValue = selectedProp.goodsPropertyValueList
            if (selectedPropListValue.size > 1)
                selectedPropListValue.apply {
                    sortBy {
                        it.Value
                    }
                }

            // Sorting is stable, so after the sort by Value this puts "1" values first and keeps
            // each group in alphabetical order. For example, B(1), A(0), C(1) becomes B, C, A.
            if (selectedPropListValue.size > 1)
                selectedPropListValue.apply {
                    sortByDescending {
                        it.Selected
                    }
                }

            val selectedGoodsPropertieForShow =
                getCopyGoodsProperty(viewStateValue.selectedGoodsPropertyForShow).let {
                    checkSelection(
                        it.goodsPropertyValueList,
                        goodsPropertyValue.Id
                    )
                    it
                }

            // The three-argument overload stores the toggled shown copy in both selected fields.
            updateViewState(
                selectedGoodsPropertyForShowListCopy,
                selectedGoodsPropertieForShow,
                isSelectedGoodsProperty
            )
        }
    }


    /**
     * Commits the open property's checkbox choices into the draft. The argument is matched against
     * property ids, and first throws if none matches.
     */
    fun selectGoodsPropertyValue(propertyValueId: String) {
        _viewState.value?.let { viewStateValue ->
            val goodsPropertyForShowCopy =
                getCopyGoodsProperties(viewStateValue.goodsPropertyForShow)
            val selectedGoodsPropertyForShow =
                goodsPropertyForShowCopy.first {
                    it.id == propertyValueId
                }

            //apply selection
            val goodsPropertyValueList = selectedGoodsPropertyForShow.goodsPropertyValueList
            // Selection is taken from selectedGoodsProperty, the full unsearched copy. Values not
            // found there become "0".
            goodsPropertyValueList.forEach { goodsPropertyValue ->
                goodsPropertyValue.Selected = viewStateValue.selectedGoodsProperty.goodsPropertyValueList.firstOrNull {
                    it.Id == goodsPropertyValue.Id
                }?.Selected ?: "0"
            }

            // Unlike the other methods, this flag looks only at the committed property's values.
            val isSelectedGoodsProperty = goodsPropertyValueList.any {
                it.isSelected()
            }

            if (goodsPropertyValueList.size > 1)
                goodsPropertyValueList.apply {
                    sortBy {
                        it.Value
                    }
                }

            if (goodsPropertyValueList.size > 1)
                goodsPropertyValueList.apply {
                    sortByDescending {
                        it.Selected
                    }
                }

            // The lookup finds the same object as selectedGoodsPropertyForShow, now filled and
            // sorted. After that the sheet goes back to the filter list.
            updateViewState(
                goodsPropertyForShowCopy,
                goodsPropertyForShowCopy.first {
                    it.id == propertyValueId
                },
                isSelectedGoodsProperty
            )
            changeBottomSheetScreen(BottomSheetScreen.FiltersScreen)
        }
    }

    /**
     * Toggles a value inside the multi-checkbox screen on both the full and the searched copy.
     * Keeping the full copy in step is what lets the choice survive, because setNewSearchQuery
     * rebuilds both from selectedGoodsProperty. The draft list is left alone until
     * selectGoodsPropertyValue.
     */
    fun selectGoodPropertyValueForShow(goodsPropertyValue: GoodsPropertyValue) {
        _viewState.value?.let { viewStateValue ->
            val selectedGoodsProperty =
                getCopyGoodsProperty(viewStateValue.selectedGoodsProperty).let {
                    checkSelection(
                        it.goodsPropertyValueList,
                        goodsPropertyValue.Id
                    )
                    it
                }

            val selectedGoodsPropertyForShow =
                getCopyGoodsProperty(viewStateValue.selectedGoodsPropertyForShow).let {
                    checkSelection(
                        it.goodsPropertyValueList,
                        goodsPropertyValue.Id
                    )
                    it
                }
            // The two-argument overload leaves goodsPropertyForShow and isSelectedGoodProperty as
            // they are.
            updateViewState(
                selectedGoodsProperty,
                selectedGoodsPropertyForShow
            )
        }
    }


    /**
     * Clears every selection in the draft only. The applied goodsProperty keeps its values until
     * applyFilters.
     */
    fun resetAllSelected() {
        _viewState.value?.let { viewStateValue ->
            val selectedGoodsPropertyList =
                getCopyGoodsProperties(viewStateValue.goodsPropertyForShow)

            for (goodsProperty in selectedGoodsPropertyList) {
                val list =
                    goodsProperty.goodsPropertyValueList

                // filter gives a new list of the same value objects, so writing "0" reaches the
                // copied property.
                list.filter { it.isSelected() }.apply {
                    for (goodsPropertyValue in this) {
                        goodsPropertyValue.Selected = "0"
                    }
                }

                // Re-sorting by Value alone drops the selected-first order left by the checkbox
                // screen.
                if (list.size > 1)
                    list.apply {
                        sortBy {
                            it.Value
                        }
                    }
            }
            // The defaults also replace the open property with an empty GoodsProperty() and set
            // the selection flag to false.
            updateViewState(selectedGoodsPropertyList)
        }
    }


    /**
     * Selects the values of one numeric property that fall within a typed range. Either bound may
     * be empty. A non-empty bound that is not a number makes toFloat throw NumberFormatException.
     */
    fun setNewRangeInFilters(startRangeString: String, endRangeString: String, goodsPropertyId: String) {
        _viewState.value?.let { viewStateValue ->
            val goodsPropertyForShowListCopy =
                getCopyGoodsProperties(viewStateValue.goodsPropertyForShow)

            val goodsProperty = goodsPropertyForShowListCopy.first {
                it.id == goodsPropertyId
            }

            // If both fields are empty, the bounds widen by one past minGoodsPropertyValue and
            // maxGoodsPropertyValue. If only one is given, the other falls back to the min or max
            // itself. Example: min 10, max 50, start "20", end "" gives 20..50. Both empty gives
            // 9..51.
            val startRange = when {
                startRangeString.isEmpty() && endRangeString.isEmpty() -> {
                    goodsProperty.minGoodsPropertyValue() - 1f
                }
                startRangeString.isNotEmpty() -> {
                    startRangeString.toFloat()
                }
                else -> {
                    goodsProperty.minGoodsPropertyValue()
                }
            }

            val endRange = when {
                startRangeString.isEmpty() && endRangeString.isEmpty() -> {
                    goodsProperty.maxGoodsPropertyValue() + 1f
                }
                endRangeString.isNotEmpty() -> {
                    endRangeString.toFloat()
                }
                else -> {
                    goodsProperty.maxGoodsPropertyValue()
                }
            }

            // An inverted range returns before any state is published.
            if (startRange > endRange) return

            for (value in goodsProperty.goodsPropertyValueList) {
                val valueFromString = value.getFloatFromString()
                val inRange = startRange <= valueFromString && valueFromString <= endRange

                // A plain value is selected exactly when its float lies in the range. A value with
                // containRange() is selected if either its lower float or getMaxFloatFromString()
                // lies in it. For example, 15 and 25 against 20..50 selects it through 25.
                if (!value.containRange()) {
                    if (inRange) {
                        if (!value.isSelected())
                            value.Selected = "1"
                    } else {
                        if (value.isSelected())
                            value.Selected = "0"
                    }
                } else {
                    val maxValueFromString = value.getMaxFloatFromString()
                    val maxValueInRange =
                        startRange <= maxValueFromString && maxValueFromString <= endRange

                    if (inRange || maxValueInRange) {
                        if (!value.isSelected())
                            value.Selected = "1"
                    } else {
                        if (value.isSelected())
                            value.Selected = "0"
                    }
                }
            }

            val isSelectedGoodsProperty =
                goodsPropertyForShowListCopy.any { it.goodsPropertyValueList.any { it.isSelected() } }
            // True when at least one value of this property was selected by the range.
            val isValueInsideOfRange = goodsProperty.goodsPropertyValueList.any { it.isSelected() }

            // Published separately before updateViewState, so observers receive two updates.
            _viewState.value = _viewState.value?.copy(
                isValueInsideOfRange = isValueInsideOfRange
            )

            updateViewState(goodsPropertyForShowListCopy,
                isSelectedGoodsProperty = !isSelectedGoodsProperty || isSelectedGoodsProperty)


        }
    }

    /**
     * Opens one property in the multi-checkbox screen. Its values are sorted in place on the
     * passed object, not on a copy, and that object becomes both selected fields.
     */
    fun setSelectedGoodsProperty(goodsProperty: GoodsProperty) {
        viewState.value?.let { viewStateValue ->
            val goodsPropertyForShowListCopy =
                getCopyGoodsProperties(viewStateValue.goodsPropertyForShow)
            // Counted over the draft so the flag is kept as it was while the property is open.
            val isSelectedGoodsProperty = goodsPropertyForShowListCopy.any { prop ->
                prop.goodsPropertyValueList.any {
                    it.isSelected()
                }
            }

            val goodsPropertyValueList = goodsProperty.goodsPropertyValueList
            if (goodsPropertyValueList.size > 1)
                goodsPropertyValueList.apply {
                    sortBy {
                        it.Value
                    }
                }
            updateViewState(goodsPropertyForShowListCopy, goodsProperty, isSelectedGoodsProperty)

            changeBottomSheetScreen(BottomSheetScreen.MultiCheckboxScreen)
        }
    }

    /**
     * Rebuilds the open property from its full copy. An empty query keeps every value, because
     * contains("") is true. Matching is case-insensitive: "RED" finds both "Red" and "Dark red".
     */
    fun setNewSearchQuery(searchValue: String) {
        _viewState.value?.let { viewStateValue ->
            val emptySearchList = getCopyGoodsProperty(viewStateValue.selectedGoodsProperty)
            val searchList =
                getCopyGoodsProperty(viewStateValue.selectedGoodsProperty, searchValue)

            updateViewState(emptySearchList, searchList)
        }
    }


    /**
     * Commits the draft as the applied filters and counts properties with at least one selected
     * value. For example, one property with three selected values and another with one gives 2.
     * changed is not flipped.
     */
    fun applyFilters() {
        _viewState.value?.let { viewStateValue ->
            val goodsPropertyForShowListCopy =
                getCopyGoodsProperties(viewStateValue.goodsPropertyForShow)

            val isSelectedGoodsProperty =
                goodsPropertyForShowListCopy.any { prop ->
                    prop.goodsPropertyValueList.any { goodsPropValue ->
                        goodsPropValue.isSelected()
                    }
                }

            var numberOfSelectedFilters = 0
            for (goodsProperty in goodsPropertyForShowListCopy) {
                if (goodsProperty.goodsPropertyValueList.any {
                        it.isSelected()
                    }) numberOfSelectedFilters++
            }

            _viewState.value = viewStateValue.copy(
                goodsProperty = goodsPropertyForShowListCopy,
                isSelectedGoodProperty = isSelectedGoodsProperty,
                numberOfSelectedFilters = numberOfSelectedFilters
            )
        }
    }

    /**
     * Throws away draft edits by restoring a deep copy of the applied list, so later edits don't
     * touch goodsProperty.
     */
    fun resetToAppliedFilters() {
        _viewState.value?.let { viewStateValue ->
            val goodsPropertyListCopy = getCopyGoodsProperties(viewStateValue.goodsProperty)

            val isSelectedGoodsProperty =
                goodsPropertyListCopy.any { prop ->
                    prop.goodsPropertyValueList.any { goodsPropValue ->
                        goodsPropValue.isSelected()
                    }
                }
            _viewState.value = viewStateValue.copy(
                goodsPropertyForShow = goodsPropertyListCopy,
                isSelectedGoodProperty = isSelectedGoodsProperty,
                changed = !viewStateValue.changed
            )
        }
    }

    fun setScrollToPosition(position: Int) {
        _viewState.value?.let { viewStateValue ->

            _viewState.value = viewStateValue.copy(
                scrollToPosition = position
            )
        }
    }

    /**
     * Toggles every value with the given Id in place. If no Id matches, nothing changes.
     */
    fun checkSelection(goodsPropetyValueList: ArrayList<GoodsPropertyValue>, id: String) {
        for (value in goodsPropetyValueList) {
            if (value.Id == id) {
                value.Selected = if (value.isSelected()) "0" else "1"
            }
        }
    }

    /**
     * Copies each property in order through getCopyGoodsProperty, applying the same query to each
     * property's values. An empty input gives an empty list.
     */
    fun getCopyGoodsProperties(goodsProperties: List<GoodsProperty>, textQuery: String = ""): List<GoodsProperty> {
        return mutableListOf<GoodsProperty>().apply {
            goodsProperties.forEach { goodsProperty ->
                add(getCopyGoodsProperty(goodsProperty, textQuery))
            }
        }
    }

    /**
     * Makes a new GoodsProperty with new value objects, so changing a copy never reaches lists
     * held by an earlier ViewState. Only the fields assigned here are carried over. Any other
     * field keeps what GoodsProperty() gives it.
     */
    fun getCopyGoodsProperty(goodsProperty: GoodsProperty, textQuery: String = ""): GoodsProperty =
        GoodsProperty().apply {
            // Values are kept when their lowercased Value contains the lowercased query. Others
            // are left out of the copy.
            goodsProperty.goodsPropertyValueList.filter {
                it.Value.lowercase().contains(textQuery.lowercase())
            }.forEach {
                goodsPropertyValueList.add(
                    GoodsPropertyValue().apply {
                        Id = it.Id
                        Value = it.Value
                        Selected = it.Selected
                        GoodsPropertyId = it.GoodsPropertyId
                    }
                )
            }
            id = goodsProperty.id
            value = goodsProperty.value
            valueId = goodsProperty.valueId
            title = goodsProperty.title
            propertyCatalogueVisible = goodsProperty.propertyCatalogueVisible
            propertyTypeId = goodsProperty.propertyTypeId
        }

    /**
     * Replaces the draft list and sets both selected fields to the same object. The defaults clear
     * the open property and the selection flag, and resetAllSelected relies on that.
     */
    fun updateViewState(goodsPropertyForShow: List<GoodsProperty>, selectedGoodsProperty: GoodsProperty = GoodsProperty(), isSelectedGoodsProperty: Boolean = false) {
        _viewState.value = _viewState.value?.copy(
            goodsPropertyForShow = goodsPropertyForShow,
            isSelectedGoodProperty = isSelectedGoodsProperty,
            changed = !_viewState.value!!.changed,
            selectedGoodsProperty = selectedGoodsProperty,
            selectedGoodsPropertyForShow = selectedGoodsProperty
        )
    }

    /**
     * Changes only the open property's two copies and flips changed.
     */
    fun updateViewState(selectedGoodsProperty: GoodsProperty, selectedGoodsPropertyForShow: GoodsProperty) {
        _viewState.value = _viewState.value?.copy(
            changed = !_viewState.value!!.changed,
            selectedGoodsProperty = selectedGoodsProperty,
            selectedGoodsPropertyForShow = selectedGoodsPropertyForShow
        )
    }

    /**
     * Switching screens does not flip changed.
     */
    fun changeBottomSheetScreen(screenForShow: BottomSheetScreen) {
        _viewState.value = _viewState.value?.copy(
            bottomSheetScreenForShow = screenForShow
        )

    }

    /**
     * FiltersScreen is the default and is set again by selectGoodsPropertyValue.
     * MultiCheckboxScreen is set by setSelectedGoodsProperty(GoodsProperty).
     */
    sealed class BottomSheetScreen {
        object FiltersScreen : BottomSheetScreen()
        object MultiCheckboxScreen : BottomSheetScreen()
    }

}
