/*
 * Draws a compact single-line text label in one of three sizes, with an optional icon on each
 * side. Label puts the caller's modifier on an outer Box, then picks LabelSmall, LabelMedium or
 * LabelLarge from the size and passes every other argument through unchanged. All three variants
 * build the same Row: a background and a border in one theme shape, inner padding, an optional
 * left icon and spacer, ellipsized text, and an optional spacer and right icon. They differ only
 * in the label shape, the padding and the text style.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.torletor.uikit.Theme

/**
 * The outer modifier goes on the Box rather than the painted Row, so callers size and place the
 * whole label from outside. rightIconModifier becomes the variants' modifier parameter, which they
 * apply only to the right icon. By default the background is accentAttention, the text is
 * backgroundPrimary and the border has zero width.
 */
@Composable
fun Label(
    text: String,
    size: LabelSize,
    modifier: Modifier = Modifier,
    rightIconModifier: Modifier = Modifier,
    backgroundColor: Color = Theme.colors.accentAttention,
    textColor: Color = Theme.colors.backgroundPrimary,
    rightIcon: Painter? = null,
    borderColor: Color = Color.Unspecified,
    borderWidth: Dp = 0.dp,
    leftIcon: Painter? = null,
    leftIconModifier: Modifier = Modifier,
    leftIconColorFilter: ColorFilter? = null
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // All three branches forward the same arguments and differ only in the callee, so a new
        // label parameter must be added to every call here.
        when (size) {
            LabelSize.SMALL -> LabelSmall(
                text = text,
                backgroundColor = backgroundColor,
                textColor = textColor,
                rightIcon = rightIcon,
                modifier = rightIconModifier,
                borderColor = borderColor,
                borderWidth = borderWidth,
                leftIcon = leftIcon,
                leftIconModifier = leftIconModifier,
                leftIconColorFilter = leftIconColorFilter,
            )

            LabelSize.MEDIUM -> LabelMedium(
                text = text,
                backgroundColor = backgroundColor,
                textColor = textColor,
                rightIcon = rightIcon,
                modifier = rightIconModifier,
                borderColor = borderColor,
                borderWidth = borderWidth,
                leftIcon = leftIcon,
                leftIconModifier = leftIconModifier,
                leftIconColorFilter = leftIconColorFilter,
            )

            LabelSize.LARGE -> LabelLarge(
                text = text,
                backgroundColor = backgroundColor,
                textColor = textColor,
                rightIcon = rightIcon,
                modifier = rightIconModifier,
                borderColor = borderColor,
                borderWidth = borderWidth,
                leftIcon = leftIcon,
                leftIconModifier = leftIconModifier,
                leftIconColorFilter = leftIconColorFilter,
            )
        }
    }
}

/**
 * The modifier parameter styles only the right icon. The Row starts from a fresh Modifier, so this
 * composable offers no way to modify the painted label itself.
 */
@Composable
fun LabelLarge(
    text: String,
    backgroundColor: Color,
    textColor: Color,
    rightIcon: Painter?,
    modifier: Modifier = Modifier,
    borderColor: Color = Color.Unspecified,
    borderWidth: Dp = 0.dp,
    leftIcon: Painter?,
    leftIconModifier: Modifier = Modifier,
    leftIconColorFilter: ColorFilter?
) {
    // Background and border use the same shape so that the outline follows the fill. Padding comes
    // last, so the text and icons are inset inside the painted area; if padding came first, its
    // strip would be left unpainted.
    Row(
        modifier = Modifier
            .background(
                color = backgroundColor,
                shape = Theme.shapes.labelShapes.large
            )
            .border(
                width = borderWidth,
                color = borderColor,
                shape = Theme.shapes.labelShapes.large
            )
            .padding(
                horizontal = 8.dp,
                vertical = 5.dp,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The left icon takes the caller's color filter, but the right icon is drawn without one.
        // The spacer is only added together with the icon, so a label without an icon has no
        // leading gap.
        if (leftIcon != null) {
            Image(
                painter = leftIcon,
                contentDescription = "",
                modifier = leftIconModifier,
                colorFilter = leftIconColorFilter
            )
            // The gap after the left icon comes from the theme, while the gap before the right
            // icon is a fixed 2.dp.
            Spacer(Modifier.width(Theme.dimens.mediumSpacing))
        }
        // With one line and an ellipsis, long text is cut off instead of wrapping, so the label
        // keeps a single-line height.
        Texts.BodyBold(
            text = text,
            color = textColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The spacer comes before the icon and only when there is an icon, so a label without one
        // ends flush with the text padding.
        if (rightIcon != null) {
            Spacer(Modifier.width(2.dp))
            Image(
                painter = rightIcon,
                contentDescription = "",
                modifier = modifier
            )
        }
    }
}

/**
 * Same layout and padding as LabelLarge; only the medium label shape and the CaptionBold text
 * style differ.
 */
@Composable
fun LabelMedium(
    text: String,
    backgroundColor: Color,
    textColor: Color,
    rightIcon: Painter?,
    modifier: Modifier = Modifier,
    borderColor: Color = Color.Unspecified,
    borderWidth: Dp = 0.dp,
    leftIcon: Painter?,
    leftIconModifier: Modifier = Modifier,
    leftIconColorFilter: ColorFilter?
) {
    Row(
        modifier = Modifier
            .background(
                color = backgroundColor,
                shape = Theme.shapes.labelShapes.medium
            )
            .border(
                width = borderWidth,
                color = borderColor,
                shape = Theme.shapes.labelShapes.medium
            )
            .padding(
                horizontal = 8.dp,
                vertical = 5.dp,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (leftIcon != null) {
            Image(
                painter = leftIcon,
                contentDescription = "",
                modifier = leftIconModifier,
                colorFilter = leftIconColorFilter
            )
            Spacer(Modifier.width(Theme.dimens.mediumSpacing))
        }
        Texts.CaptionBold(
            text = text,
            color = textColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        if (rightIcon != null) {
            Spacer(Modifier.width(2.dp))
            Image(
                painter = rightIcon,
                contentDescription = "",
                modifier = modifier
            )
        }
    }
}

/**
 * Same layout as the other sizes, with the small shape, the Caption1Bold style and tighter
 * padding.
 */
@Composable
fun LabelSmall(
    text: String,
    backgroundColor: Color,
    textColor: Color,
    rightIcon: Painter?,
    modifier: Modifier = Modifier,
    borderColor: Color = Color.Unspecified,
    borderWidth: Dp = 0.dp,
    leftIcon: Painter?,
    leftIconModifier: Modifier = Modifier,
    leftIconColorFilter: ColorFilter?
) {
    // The padding adds 12dp of width and 4dp of height around the content, against 16dp and 10dp
    // in the medium and large sizes.
    Row(
        modifier = Modifier
            .background(
                color = backgroundColor,
                shape = Theme.shapes.labelShapes.small
            )
            .border(
                width = borderWidth,
                color = borderColor,
                shape = Theme.shapes.labelShapes.small
            )
            .padding(
                horizontal = 6.dp,
                vertical = 2.dp,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (leftIcon != null) {
            Image(
                painter = leftIcon,
                contentDescription = "",
                modifier = leftIconModifier,
                colorFilter = leftIconColorFilter
            )
            Spacer(Modifier.width(Theme.dimens.mediumSpacing))
        }
        // Like the larger sizes, this line is capped at one line with an ellipsis, so a narrow
        // parent truncates the text rather than growing the label.
        Texts.Caption1Bold(
            text = text,
            color = textColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The right icon uses the same fixed 2.dp gap in all three sizes and ignores the left
        // icon's color filter.
        if (rightIcon != null) {
            Spacer(Modifier.width(2.dp))
            Image(
                painter = rightIcon,
                contentDescription = "",
                modifier = modifier
            )
        }
    }
}
