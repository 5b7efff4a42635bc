/*
 * Two single-line text composables that start from a Material typography style (h3 or overline)
 * and override its colour and font size, plus decoration for the h3 variant; text longer than one
 * line is ellipsized.
 */
package ru.lorrator.core.view.compose.listing

import androidx.annotation.ColorRes
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import ru.lorrator.core.R

@Composable
fun TextH3Typography(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Center,
    @ColorRes colorId: Int,
    size: TextUnit,
    textDecoration: TextDecoration? = null,
) {
    // Line height stays fixed at 100.sp whatever the size; copy replaces only the colour, size and
    // decoration of the h3 style and keeps its other attributes.
    Text(
        text = text,
        modifier = modifier,
        textAlign = textAlign,
        lineHeight = 100.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.h3.copy(
            color = colorResource(colorId),
            fontSize = size,
            textDecoration = textDecoration
        )
    )
}

@Composable
fun TextOverlineTypography(
    text: String,
    textAlign: TextAlign = TextAlign.Center,
    @ColorRes colorId: Int = R.color.secondaryTextColor,
    size: TextUnit = 12.sp,
) {
    // Takes no modifier, so callers cannot size or pad it; the defaults give 12.sp text in the
    // secondary text colour.
    Text(
        text = text,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.overline.copy(
            color = colorResource(colorId),
            fontSize = size
        )
    )
}
