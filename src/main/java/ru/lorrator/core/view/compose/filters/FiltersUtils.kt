/*
 * Shared styling helpers for filter screens: semi-bold body1 text styles, an accent colour,
 * standard column padding and a click modifier without visual feedback. Every helper here except
 * the padding one is composable because it reads the theme or resources.
 */
package ru.lorrator.core.view.compose.filters

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R

@Composable
fun textStyleTitleInFilterItem() = MaterialTheme.typography.body1.copy(
    fontWeight = FontWeight.W600
)

/**
 * The colour comes from getPrimaryColor, which resolves secondaryColor.
 */
@Composable
fun mainTextStyleBlue() = MaterialTheme.typography.body1.copy(
    color = getPrimaryColor(),
    fontWeight = FontWeight.W600
)

@Composable
fun Modifier.transparentClick(onClick: () -> Unit): Modifier {
    // Remembering keeps one interaction source across recompositions, and indication null turns
    // off the ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    return this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = { onClick() },
    )
}

@Composable
fun getPrimaryColor() = colorResource(id = R.color.secondaryColor)

fun modifierForColumnPaddings() = Modifier
    .padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 20.dp)
