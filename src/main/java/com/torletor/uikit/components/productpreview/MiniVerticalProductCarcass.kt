/*
 * Draws four rounded blocks, all in the same color, inside a mini vertical preview container that
 * is disabled and has an empty click handler. Each block is placed in the container's box by its
 * own alignment and padding, so the blocks never push each other. Their vertical positions come
 * from fixed dp offsets and theme spacing.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.torletor.uikit.Theme

/**
 * The given color fills every block. The container draws its own background and shadow beneath
 * them.
 */
@Composable
internal fun MiniVerticalProductCarcass(
    modifier: Modifier,
    color: Color,
) {
    MiniVerticalPreviewContainer(
        modifier = modifier,
        onClick = {},
        enabled = false,
    ) {
        // Padding comes before width and height, so it sits outside the 108x98 dp area, and the
        // background fills only that inner area.
        Box(
            modifier = Modifier
                .padding(
                    start = Theme.dimens.mediumSpacing,
                    top = Theme.dimens.mediumSpacing,
                    end = Theme.dimens.mediumSpacing
                )
                .width(108.dp)
                .height(98.dp)
                .background(
                    color = color,
                    shape = Theme.shapes.buttonShape
                )
                .align(
                    alignment = Alignment.TopCenter
                )
        )

        // The 118 dp top padding measures from the container's top, so changing the first block's
        // height or mediumSpacing does not move this bar.
        Box(
            modifier = Modifier
                .padding(
                    top = 118.dp,
                    start = Theme.dimens.mediumSpacing,
                    end = Theme.dimens.mediumSpacing
                )
                .width(108.dp)
                .height(Theme.dimens.largeSpacing)
                .background(
                    color = color,
                    shape = Theme.shapes.buttonShape
                )
                .align(
                    alignment = Alignment.TopCenter
                )
        )

        // The layout width is 25 + 75 + 25 = 125 dp, centered by TopCenter. The bar starts 20 dp
        // below the previous bar's top offset.
        Box(
            modifier = Modifier
                .padding(
                    top = 138.dp,
                    start = 25.dp,
                    end = 25.dp
                )
                .width(75.dp)
                .height(Theme.dimens.largeSpacing)
                .background(
                    color = color,
                    shape = Theme.shapes.buttonShape
                )
                .align(
                    alignment = Alignment.TopCenter
                )
        )

        // This block is anchored to the bottom, so it follows the container height set by the
        // theme. Its bottom padding keeps it off the edge.
        Box(
            modifier = Modifier
                .padding(
                    start = Theme.dimens.mediumSpacing,
                    end = Theme.dimens.mediumSpacing,
                    bottom = Theme.dimens.mediumSpacing
                )
                .width(108.dp)
                .height(40.dp)
                .background(
                    color = color,
                    shape = Theme.shapes.buttonShape
                )
                .align(
                    alignment = Alignment.BottomCenter
                )
        )
    }

}
