/*
 * Renders a checkbox filter sheet as one column with a title bar, a search field, a checkbox list
 * and an apply button. The column forwards every user action to one of three listener interfaces
 * and changes no state itself. Each PropertyValue becomes a CheckBoxFiltersItem carrying its id,
 * value and selected flag. A click on an item is matched back to its PropertyValue by id.
 */
package ru.lorrator.core.view.decoration.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.util.ArrayList
import ru.lorrator.core.R
import ru.lorrator.core.view.compose.InputTextField
import ru.lorrator.core.view.compose.filters.ApplyFilterButton
import ru.lorrator.core.view.compose.filters.CheckBoxFiltersItem
import ru.lorrator.core.view.compose.filters.CheckBoxFiltersLayout
import ru.lorrator.core.view.compose.filters.modifierForColumnPaddings
import ru.lorrator.core.view.compose.filters.bottomSheetTitles.BottomSheetTitleWithBack
import ru.lorrator.core.view.compose.filters.bottomSheetTitles.BottomSheetTitleWithBackListeners

@Composable
fun CheckboxFiltersView(
    propertyItem: CheckboxFiltersView,
    viewListeners: CheckboxFiltersViewListeners,
    titleViewListeners: CheckboxFiltersTitleViewListeners,
    searchViewListeners: CheckboxFiltersSearchViewListeners,
) {
    Column(
        modifier = modifierForColumnPaddings(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title bar's own callbacks are adapted to titleViewListeners, so back switches the
        // sheet and close closes the view.
        BottomSheetTitleWithBack(propertyItem.title, object : BottomSheetTitleWithBackListeners {
            override fun onSwitchSheetListener() {
                titleViewListeners.onSwitchSheetListener()
            }

            override fun onCloseClickListener() {
                titleViewListeners.onCloseViewClickListener()
            }
        })
        // Leaves 10 dp below the field. The entered query goes to searchViewListeners, and the
        // field's second callback goes to its close handler.
        InputTextField(Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 10.dp),
            { query -> searchViewListeners.onSearchQueryListener(query) },
            { searchViewListeners.onCloseViewClickListener() }
        )
        // The list is rebuilt on every recomposition and keeps the order of propertyValueList.
        val checkBoxItems: ArrayList<CheckBoxFiltersItem> = ArrayList()
        for (item in propertyItem.propertyValueList) {
            checkBoxItems.add(CheckBoxFiltersItem(item.id, item.value, item.selected))
        }
        // In a Column, weight with fill = false gives the list the height left after the
        // unweighted children without stretching it, so the button below stays in view. If two
        // values share an id, the first match is passed. If no value matches, first throws
        // NoSuchElementException.
        CheckBoxFiltersLayout(Modifier.weight(0.1f, false), checkBoxItems) { item ->
            viewListeners.onPropertyValueClickListener(propertyItem.propertyValueList.first { it.id == item.id })
        }
        // The group id tells the listener which filter is being applied.
        ApplyFilterButton(stringResource(R.string.apply_non_capitalized), { viewListeners.onCloseViewClickListener(propertyItem.id) })
    }
}
