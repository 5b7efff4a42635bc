/*
 * Draws a full-width row where a label and a checkbox share one Box on opposite sides, set by
 * textInStart, and passes the checkbox's new state to onClick.
 */
package ru.lorrator.core.view.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun CheckboxWithText(
    modifier: Modifier,
    checked: Boolean,
    text: String,
    textStyle: TextStyle = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.W600),
    textInStart: Boolean = true,
    enabled: Boolean = true,
    onClick: (Boolean) -> Unit = {},
) {
    // Both children overlap in this Box, and the 12dp vertical padding adds space above and below
    // the row.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The label spans the full width but leaves 32dp on the checkbox side: with textInStart
        // true, the end padding is 32dp and the start padding is 0dp.
        Text(
            text, modifier = Modifier
                .align(if (textInStart) Alignment.CenterStart else Alignment.CenterEnd)
                .fillMaxWidth()
                .padding(
                    start = if (textInStart) 0.dp else 32.dp,
                    top = 0.dp,
                    end = if (textInStart) 32.dp else 0.dp,
                    bottom = 0.dp
                ), style = textStyle
        )

        // Keyed on onClick, the remembered wrapper stays the same instance across recompositions
        // until onClick changes.
        Checkbox(
            Modifier.align(if (textInStart) Alignment.CenterEnd else Alignment.CenterStart),
            checked,
            enabled,
            remember(onClick) { { isChecked: Boolean -> onClick(isChecked) } }
        )
    }
}
