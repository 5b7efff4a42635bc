/*
 * Lays out category chips in a padded row that scrolls sideways and reports each chip tap to the
 * given listeners. Selection is not changed here: the tapped chip's name and its current selected
 * flag are passed on for the caller to act on.
 */
package ru.lorrator.core.view.compose.header

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.lorrator.core.view.compose.TextChips

@Composable
fun PropertyBarView(
    item: PropertyBarItem,
    viewListeners: PropertyBarListeners
) {
    // rememberScrollState keeps the scroll offset across recompositions.
    val scrollState = rememberScrollState()
    val scrollModifier = Modifier
        .padding(8.dp)
        .horizontalScroll(scrollState)

    Row(
        modifier = scrollModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Spacer(Modifier.width(4.dp))
        // drop(0) keeps every element, so lists of any size are shown in full, and an empty list
        // yields no chips.
        val categories = if (item.categories.isNotEmpty()) {
            if (item.categories.size > 3) {
                item.categories.drop(0)
            } else {
                item.categories
            }
        } else {
            arrayListOf<Category>()
        }

        // The row starts with a 4dp spacer, then 1dp before the first chip, and each chip is
        // followed by 4dp plus 4dp before the next, so neighbouring chips sit 8dp apart.
        categories.forEachIndexed { index, category ->
            Spacer(Modifier.width(if (index == 0) 1.dp else 4.dp))
            TextChips(
                text = category.name,
                selected = category.isSelected,
                onClick = {
                    viewListeners.onCategoryClickListener(category.name, category.isSelected)
                }
            )
            Spacer(Modifier.width(4.dp))

        }
    }
}
