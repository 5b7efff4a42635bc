/*
 * Header text helpers. Each one is a composable that fixes a Texts style, line limit and default
 * color, so headers are set consistently. The color defaults are read from Theme at composition.
 */
package com.torletor.uikit.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import com.torletor.uikit.Theme

/*
 * The texts the headers are set in.
 */

/** The secondary text color, in which header descriptions are shown by default. */
val headerDescriptionColor: Color
    /**
     * The getter is composable because Theme.colors can be read only during composition.
     */
    @Composable get() = Theme.colors.textSecondary

/**
 * At most two lines; longer titles end with an ellipsis.
 */
@Composable
fun titleText(text: String, modifier: Modifier = Modifier) =
    Texts.H3Bold(text = text, modifier = modifier, maxLines = 2, overflow = TextOverflow.Ellipsis)

/**
 * Caption size in medium weight, secondary color unless the caller passes another.
 */
@Composable
fun text12(text: String, color: Color = Theme.colors.textSecondary, modifier: Modifier = Modifier) =
    Texts.CaptionMedium(text = text, modifier = modifier, color = color)

/**
 * Same as text12 but in bold.
 */
@Composable
fun boldText12(text: String, color: Color = Theme.colors.textSecondary, modifier: Modifier = Modifier) =
    Texts.CaptionBold(text = text, modifier = modifier, color = color)

/** A 14sp link-like text after its icon, both in the accent color, grey when disabled. */
@Composable
fun iconText14(text: String, @DrawableRes imageId: Int, modifier: Modifier = Modifier, enabled: Boolean = true) {
    // The icon tint and the text share this color, so disabling greys both.
    val color = if (enabled) Theme.colors.mainSecondary else Theme.colors.mainDisable
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The icon is IconSize.Small (16dp), decorative, with no content description.
        Icon(
            painter = painterResource(imageId),
            contentDescription = null,
            modifier = Modifier.size(IconSize.Small.dp),
            tint = color
        )
        // The theme's small spacing separates icon and text.
        Spacer(Modifier.width(Theme.dimens.smallSpacing))
        // One line only, ellipsized, so the row keeps a fixed height.
        Texts.FootnoteMedium(text = text, color = color, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
