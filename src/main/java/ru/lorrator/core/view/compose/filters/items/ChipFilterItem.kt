/*
 * Renders one filter property as a titled block of selectable text chips. A header row shows the
 * property title and, only when there are more than three values, an "all" link that calls
 * onAllPropertyValueClickListener. Below it, one of three chip layouts is picked from the item's
 * ordering state and the isSelected flag; two of them are switched by a locally remembered expand
 * flag. Each value chip only reports its id to onPropertyValueClickListener and draws
 * propertyValue.selected as given, so any change of selection must come back from the caller as
 * new parameters.
 */
package ru.lorrator.core.view.compose.filters.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.lorrator.core.R
import ru.lorrator.core.view.compose.TextChips
import ru.lorrator.core.view.compose.filters.mainTextStyleBlue
import ru.lorrator.core.view.compose.filters.textStyleTitleInFilterItem
import ru.lorrator.core.view.compose.filters.transparentClick
import ru.lorrator.core.view.compose.filters.chipsLayouts.ChipsLayout
import ru.lorrator.core.view.compose.filters.chipsLayouts.ChipsLayoutWithAllSelectedValues
import ru.lorrator.core.view.compose.filters.chipsLayouts.ChipsLayoutWithMoreButton

@Composable
fun ChipFilterItem(
    propertyItem: ChipPropertyItem,
    isSelected: Boolean,
    listeners: ChipFilterListeners
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 5.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = propertyItem.title,
                style = textStyleTitleInFilterItem()
            )
            // The check is strict: a list of 3 values shows no "all" link, while a list of 4 shows
            // it.
            if (propertyItem.propertyValueList.size > 3) {
                Text(
                    text = stringResource(id = R.string.fragment_filter_all),
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 2.dp, bottom = 0.dp)
                        .transparentClick { listeners.onAllPropertyValueClickListener() },
                    style = mainTextStyleBlue()
                )
            }
        }

        // Both conditions must hold for the collapsible layouts. With isSelected false, or when
        // valueListIsOrderingBySelected() returns false, the plain ChipsLayout branch below is
        // used instead.
        if (propertyItem.valueListIsOrderingBySelected() && isSelected) {
            // remember keeps this flag across recompositions, but only while this branch stays in
            // the composition. If isSelected turns false, the flag is forgotten, and the next time
            // the branch is entered it starts collapsed (false) again.
            val doNeedShowAllFilters = remember { mutableStateOf(false) }

            // When the flag is true, the expanded layout gets the same value list. Its content
            // holds only the value chips, so the toggle chip is present only in the collapsed
            // branch.
            if (doNeedShowAllFilters.value) {
                ChipsLayoutWithAllSelectedValues(propertyValues = propertyItem.propertyValueList) {
                    propertyItem.propertyValueList.forEach { goodsPropertyValue ->
                        TextChips(
                            modifier = Modifier.padding(
                                start = 0.dp,
                                top = 5.dp,
                                end = 10.dp,
                                bottom = 5.dp
                            ),
                            text = goodsPropertyValue.value,
                            selected = goodsPropertyValue.selected,
                            onClick = { listeners.onPropertyValueClickListener(goodsPropertyValue.id) },
                        )
                    }
                }
            } else {
                // This layout receives the value list and a content block whose last child is the
                // extra toggle chip added after the loop. The code shown here does not fix which
                // of these children it places.
                ChipsLayoutWithMoreButton(propertyValues = propertyItem.propertyValueList) {
                    propertyItem.propertyValueList.forEach { propertyValue ->
                        TextChips(
                            modifier = Modifier.padding(
                                start = 0.dp,
                                top = 5.dp,
                                end = 10.dp,
                                bottom = 5.dp
                            ),
                            text = propertyValue.value,
                            selected = propertyValue.selected,
                            onClick = { listeners.onPropertyValueClickListener(propertyValue.id) },
                        )
                    }
                    // selected is hard-coded to true, so this chip always draws as selected. Its
                    // click flips the remembered flag, which recomposes into the expanded branch
                    // above; it never calls the listeners.
                    TextChips(
                        modifier = Modifier.padding(
                            start = 0.dp,
                            top = 5.dp,
                            end = 10.dp,
                            bottom = 5.dp
                        ),
                        text = stringResource(R.string.fragment_filter_more),
                        selected = true,
                        onClick = { doNeedShowAllFilters.value = !doNeedShowAllFilters.value }
                    )
                }
            }
        } else {
            // This fallback shows every value chip with no toggle chip. Clicks still report the
            // value id the same way as in the other two layouts.
            ChipsLayout {
                propertyItem.propertyValueList.forEach { propertyValue ->
                    TextChips(
                        modifier = Modifier.padding(
                            start = 0.dp,
                            top = 5.dp,
                            end = 10.dp,
                            bottom = 5.dp
                        ),
                        text = propertyValue.value,
                        selected = propertyValue.selected,
                        onClick = { listeners.onPropertyValueClickListener(propertyValue.id) },
                    )
                }
            }
        }
    }
}
