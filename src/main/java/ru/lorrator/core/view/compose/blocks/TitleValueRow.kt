/*
 * Shows a label at the row's start and its value at the far end, each with a text style the caller
 * can override.
 */
package ru.lorrator.core.view.compose.blocks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import ru.lorrator.core.R

/**
 * Both defaults come from the current theme's body1. The title's copy sets its colour, as the
 * first positional argument, to the secondary text colour, and the value's copy only sets weight
 * 600.
 */
@Composable
fun TitleValueRow(
    title: String,
    value: String,
    modifier: Modifier = Modifier,
    titleTextStyle: TextStyle = MaterialTheme.typography.body1.copy(
        colorResource(id = R.color.secondaryTextColor)
    ),
    valueTextStyle: TextStyle =
        MaterialTheme.typography.body1.copy(fontWeight = FontWeight.W600),
) {
    // SpaceBetween can only push the two texts apart across width the modifier provides. Top keeps
    // their tops level when one text wraps.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = title,
            style = titleTextStyle,
        )
        Text(
            text = value,
            style = valueTextStyle,
        )
    }
}
