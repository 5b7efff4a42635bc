/*
 * Shows centered, ellipsized footnote text on a shaped, padded background with no click handling,
 * taking its colors from a NonClickAreaColors scheme.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.uikit.Theme

@Composable
fun NonClickArea(
    modifier: Modifier = Modifier,
    text: String,
    colors: NonClickAreaColors = NonClickAreaColors.Light,
) {
    // The colors are composable lambdas, so they are resolved here against the current Theme.
    val textColor = colors.text()
    val backgroundColor = colors.background()
    val shape = Theme.shapes.nonClickAreaShape

    // The caller's modifier comes before background, so any padding it adds lies outside the
    // shape.
    Texts.FootnoteMedium(
        text = text,
        modifier = modifier
            .background(backgroundColor, shape)
            .padding(horizontal = Theme.dimens.largeSpacing, vertical = 12.dp),
        color = textColor,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis
    )
}
