/*
 * Draws a fixed-size badge: a caption on a background of the caller's colour, with the theme's
 * informer size and shape. The text colour defaults to the theme's primary background colour.
 */
package com.torletor.uikit.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts

@Composable
fun Informer(
    text: String,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    textColor: Color = Theme.colors.backgroundPrimary
) {
    // requiredSize ignores the parent's constraints, so the badge keeps its theme size even when
    // offered more or less space.
    Box(
        modifier = modifier
            .requiredSize(Theme.dimens.informerSize)
            .background(backgroundColor, Theme.shapes.informerShape),
        contentAlignment = Alignment.TopStart
    ) {
        // The caption's own Center alignment overrides the box's TopStart default.
        Texts.CaptionMedium(
            modifier = Modifier.align(Alignment.Center),
            text = text,
            color = textColor
        )
    }
}
