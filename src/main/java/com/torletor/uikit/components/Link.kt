/*
 * Draws a single-line footnote text as a pill-shaped, tappable link on the theme's secondary field
 * background; with the default onClick it still reacts to taps but does nothing.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.torletor.uikit.Theme

@Composable
fun Link(
    text: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit) = {},
) {
    val colors = Theme.colors
    val shapes = Theme.shapes
    // The caller's modifier sits outermost, and clip uses linkShape so the click ripple stays
    // inside the pill. Padding follows clickable, so the padded area also takes taps.
    Texts.Footnote1SemiBold(
        text = text,
        modifier = Modifier
            .then(modifier)
            .background(
                color = colors.secondaryFieldBg,
                shape = shapes.linkShape,
            )
            .clip(shapes.linkShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        color = colors.mainSecondary,
        maxLines = 1,
    )
}
