/*
 * Draws a title followed by one CheckboxWithSelectableText per property value. It keeps no state:
 * the checked state comes from each value's selected flag. A tap only reports the id, so the
 * caller must supply an updated item for the checkbox to change.
 */
package ru.lorrator.core.view.compose.filters.items

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.lorrator.core.view.compose.CheckboxWithSelectableText
import ru.lorrator.core.view.compose.filters.textStyleTitleInFilterItem

/**
 * Renders one filter property as its title over a checkbox per value. Tapping a value reports
 * that value's id through listener.
 */
@Composable
fun CheckBoxFilterItem(item: CheckBoxPropertyItem, listener: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp)
    ) {
        Text(
            text = item.title,
            modifier = Modifier.padding(bottom = 5.dp),
            style = textStyleTitleInFilterItem()
        )
        // Each onClick captures its own value, so ids are reported per row in list order; an empty
        // list shows only the title.
        item.goodsPropertiesValues.forEach { value ->
            CheckboxWithSelectableText(
                modifier = Modifier,
                checked = value.selected,
                text = value.value,
                onClick = { listener(value.id) }
            )
        }
    }
}
