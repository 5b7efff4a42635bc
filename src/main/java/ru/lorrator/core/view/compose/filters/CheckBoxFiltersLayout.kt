/*
 * Shows filter values as a lazily built vertical list of checkboxes, each one labelled with its
 * item's value and checked from its selected flag. A tap does not change anything here. It passes
 * the tapped item back through onPropertyValueClickListener, so a checkbox only changes when the
 * caller supplies new items.
 */
package ru.lorrator.core.view.compose.filters

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.lorrator.core.view.compose.CheckboxWithSelectableText

@Composable
fun CheckBoxFiltersLayout(
    modifier: Modifier,
    items: ArrayList<CheckBoxFiltersItem>,
    onPropertyValueClickListener: (item: CheckBoxFiltersItem) -> Unit,
) {
    // Remembered so that the scroll position survives recomposition.
    val lazyListState = rememberLazyListState()

    LazyColumn(
        modifier = modifier,
        state = lazyListState,
        contentPadding = PaddingValues(top = 13.dp, bottom = 30.dp)
    ) {
        items(items.size) {
            val item = items[it]
            CheckboxWithSelectableText(
                modifier = Modifier,
                checked = item.selected,
                text = item.value,
                onClick = {
                    onPropertyValueClickListener.invoke(item)
                }
            )
        }
    }
}
