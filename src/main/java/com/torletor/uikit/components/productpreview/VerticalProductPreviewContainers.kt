/*
 * Builds the shared card shell for product previews: a rounded, shadowed box with a filled
 * background that forwards clicks. The mini and maxi variants only add sizing from theme
 * dimensions and then delegate to it. Content is laid out in a BoxScope aligned top-start by
 * default.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow

import com.torletor.uikit.Theme

@Composable
internal fun ProductPreviewContainer(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    content: @Composable BoxScope.() -> Unit,
) {
    // The shadow is applied before the background, so both use buttonShape and the shadow sits
    // under the fill. Clickable comes last and covers the whole shaped area. When enabled is
    // false, clicks are ignored.
    Box(
        modifier = modifier
            .shadow(
                elevation = Theme.dimens.smallSpacing,
                shape = Theme.shapes.buttonShape
            )
            .background(
                color = Theme.colors.backgroundPrimary,
                shape = Theme.shapes.buttonShape,
            )
            .clickable(
                enabled = enabled,
                onClick = onClick
            ),
        contentAlignment = Alignment.TopStart,
        content = content
    )
}

@Composable
internal fun MiniVerticalPreviewContainer(
    modifier: Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // The caller's modifier comes first, so any size it sets constrains the theme's mini width and
    // height.
    ProductPreviewContainer(
        modifier = modifier
            .width(Theme.dimens.verticalProductPreview.mini.width)
            .height(Theme.dimens.verticalProductPreview.mini.height),
        onClick = onClick,
        enabled = enabled,
        content = content
    )
}

@Composable
internal fun MaxiVerticalPreviewContainer(
    modifier: Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // Width follows the parent's maximum width. Only the height is fixed by the theme.
    ProductPreviewContainer(
        modifier = modifier
            .fillMaxWidth()
            .height(Theme.dimens.verticalProductPreview.maxi.height),
        onClick = onClick,
        enabled = enabled,
        content = content
    )
}
