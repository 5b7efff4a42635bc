/*
 * Shows one range filter: a title row with the allowed bounds and two text fields for the start
 * and end of the range. Both texts live in saveable Compose state and are cleared while the item
 * is not selected. Each keystroke is trimmed, has commas turned into dots and is checked as a
 * number. Only accepted text reaches listeners.onNewRangeListener, together with the other field's
 * current text and the item id, and then it is written to state, so the listener and the fields
 * stay in step.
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.lorrator.core.R
import ru.lorrator.core.view.compose.InputTextField
import ru.lorrator.core.view.compose.filters.textStyleTitleInFilterItem

@Composable
fun RangeFilterItem(
    propertyItem: RangePropertyItem,
    isSelected: Boolean,
    listeners: RangeFilterListeners
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 5.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(propertyItem.title, style = textStyleTitleInFilterItem())
            // The string resource is formatted with minValue and maxValue as its arguments, giving
            // the hint for the allowed range.
            Text(
                stringResource(
                    R.string.fragment_filter_from_before,
                    propertyItem.minValue,
                    propertyItem.maxValue
                ),
                color = colorResource(R.color.secondaryTextColor)
            )
        }
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The fields always start empty rather than from earlier values in propertyItem, and
            // rememberSaveable keeps their text across recompositions and configuration changes.
            val startOfRange = rememberSaveable { mutableStateOf("") }
            val endOfRange = rememberSaveable { mutableStateOf("") }

            // This runs on every recomposition, so both fields are wiped whenever the caller
            // passes isSelected false.
            if (!isSelected) {
                startOfRange.value = ""
                endOfRange.value = ""
            }

            InputTextField(
                Modifier.weight(1f).padding(end = 10.dp),
                value = startOfRange.value,
                leadingText = stringResource(R.string.fragment_filter_from),
                onTextChange =  checkOnValueChange@{ start ->
                    val newStart = start.trim().replace(",", ".")

                    // The input is normalised first: " 1,5 " becomes "1.5", so a comma decimal
                    // separator parses the same way as a dot.
                    when {
                        // Clearing the field updates the text and passes the empty start to the
                        // listener.
                        newStart.isEmpty() -> {
                            listeners.onNewRangeListener(newStart, endOfRange.value, propertyItem.id)
                            startOfRange.value = newStart
                        }
                        else -> {
                            // Text that does not parse as a number is dropped. State is not
                            // updated, so the field keeps showing its previous value.
                            if (newStart.toDoubleOrNull() == null) return@checkOnValueChange
                            // The start must be strictly below maxValue. With maxValue 100, "99.5"
                            // is accepted and "100" is rejected. There is no comparison with
                            // minValue or with the end field.
                            if (newStart.count { it == '.' } < 2 && newStart.toFloat() < propertyItem.maxValue) {
                                listeners.onNewRangeListener(newStart, endOfRange.value, propertyItem.id)
                                startOfRange.value = newStart

                            }
                        }
                    }
                },
                onFocused = listeners::onItemFocusedListener
            )
            InputTextField(
                Modifier.weight(1f),
                value = endOfRange.value,
                leadingText = stringResource(R.string.fragment_filter_before),
                onTextChange =  checkOnValueChange@{ end ->
                    val newEnd = end.trim().replace(",", ".")

                    when {
                        // Clearing the end field works like clearing the start: the empty end goes
                        // to the listener along with the current start.
                        newEnd.isEmpty() -> {
                            listeners.onNewRangeListener(startOfRange.value, newEnd, propertyItem.id)
                            endOfRange.value = newEnd
                        }
                        else -> {
                            if (newEnd.toDoubleOrNull() == null) return@checkOnValueChange
                            // Unlike the start, the end has no bound check, so any number that
                            // parses, including one above maxValue, is passed on.
                            if (newEnd.count { it == '.' } < 2) {
                                listeners.onNewRangeListener(startOfRange.value, newEnd, propertyItem.id)
                                endOfRange.value = newEnd
                            }
                        }
                    }
                },
                onFocused = listeners::onItemFocusedListener
            )
        }
    }
}
