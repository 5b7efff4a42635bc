/*
 * Draws the kit's primary and secondary buttons in Compose. The button surface itself comes from
 * ButtonDrawing or OutlinedButtonDrawing, and this code picks the label style, colors and size
 * from Theme. Each entry point builds one ButtonDimensions object from the mini and flexWidth
 * flags, and that object supplies both the size modifier on the button and the spinner size used
 * while loading. PrimaryButton only routes on enabled, to an active or a disabled variant. Theme
 * values are read inside composable functions, so sizes and colors follow the theme in effect
 * where the button is placed.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.torletor.uikit.Theme
import com.torletor.uikit.drawings.ButtonDefaults
import com.torletor.uikit.drawings.ButtonDrawing
import com.torletor.uikit.drawings.OutlinedButtonDrawing

object Buttons {

    @Composable
    fun PrimaryButton(
        modifier: Modifier = Modifier,
        text: String = "",
        backgroundColor: Color = Theme.colors.mainPrimary,
        isLoading: Boolean = false,
        mini: Boolean = false,
        onClick: () -> Unit = {},
        enabled: Boolean = true,
        imagePainter: Painter? = null,
        imageModifier: Modifier = Modifier,
        flexWidth: Boolean = false
    ) {
        // Only the enabled branch receives backgroundColor, isLoading and onClick, so a disabled
        // primary button never shows a spinner, always uses mainDisable as background and ignores
        // clicks whatever the caller passed.
        when (enabled) {
            true -> ActivePrimaryButton(
                modifier,
                text,
                backgroundColor,
                isLoading,
                mini,
                imagePainter,
                imageModifier,
                onClick,
                flexWidth
            )
            false -> DisabledPrimaryButton(
                modifier,
                text,
                mini,
                imagePainter,
                imageModifier,
                flexWidth
            )
        }
    }

    @Composable
    fun DisabledPrimaryButton(
        modifier: Modifier = Modifier,
        text: String = "",
        mini: Boolean = false,
        imagePainter: Painter? = null,
        imageModifier: Modifier = Modifier,
        flexWidth: Boolean = false
    ) {
        // For example, mini = true with flexWidth = false gives a fixed miniButtonWidth by
        // miniButtonHeight box, while mini = false with flexWidth = false stretches to the
        // parent's full width at buttonHeight.
        val dimensions = if (mini) MiniButtonDimensions(flexWidth) else StandardButtonDimensions(flexWidth)
        // Both the normal and the disabled color slots get the same mainDisable background and
        // backgroundPrimary content color, so the button looks the same whichever pair
        // ButtonDrawing reads for enabled = false; onClick is a no-op as well.
        ButtonDrawing(
            modifier = modifier
                .then(dimensions.sizeModifier()),
            enabled = false,
            shape = Theme.shapes.buttonShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Theme.colors.mainDisable,
                contentColor = Theme.colors.backgroundPrimary,
                disabledBackgroundColor = Theme.colors.mainDisable,
                disabledContentColor = Theme.colors.backgroundPrimary
            ),
            content = {
                if (mini) {
                    // The label color is taken from buttonTextPrimary directly rather than from
                    // the contentColor given to buttonColors, and long labels are cut to one line
                    // with an ellipsis.
                    Texts.Footnote1Bold(
                        text = text,
                        color = Theme.colors.buttonTextPrimary,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                } else {
                    Texts.Headline(
                        text = text,
                        color = Theme.colors.buttonTextPrimary,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                imagePainter?.let {
                    // A null contentDescription marks the image as decorative, so accessibility
                    // services read only the label text.
                    Image(
                        painter = it,
                        modifier = imageModifier,
                        contentDescription = null
                    )
                }
            },
            onClick = {}
        )
    }

    /**
     * Private, so it is reached only through PrimaryButton with enabled = true; backgroundColor
     * has no default here because PrimaryButton always supplies one.
     */
    @Composable
    private fun ActivePrimaryButton(
        modifier: Modifier = Modifier,
        text: String = "",
        backgroundColor: Color,
        isLoading: Boolean = false,
        mini: Boolean = false,
        imagePainter: Painter? = null,
        imageModifier: Modifier = Modifier,
        onClick: () -> Unit = {},
        flexWidth: Boolean = false
    ) {
        // The same dimensions object later sizes the loader, so a mini button gets
        // miniButtonLoaderSize and a standard one buttonLoaderSize.
        val dimensions = if (mini) MiniButtonDimensions(flexWidth) else StandardButtonDimensions(flexWidth)
        // isLoading is passed to ButtonDrawing and also swaps the label for a spinner in the
        // content; because imagePainter is checked outside that if/else chain, a supplied image is
        // still drawn next to the spinner.
        ButtonDrawing(
            modifier = modifier
                .then(dimensions.sizeModifier()),
            isLoading = isLoading,
            shape = Theme.shapes.buttonShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor,
                contentColor = Theme.colors.backgroundPrimary
            ),
            content = {
                if (isLoading)
                    ButtonLoader(dimensions = dimensions, color = Theme.colors.buttonTextPrimary)
                else if (mini)
                    Texts.Footnote1Bold(
                        text = text,
                        color = Theme.colors.buttonTextPrimary,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                else
                    Texts.Headline(
                        text = text,
                        color = Theme.colors.buttonTextPrimary,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                imagePainter?.let {
                    // Same decorative image as in the disabled variant, drawn with the caller's
                    // imageModifier only, not with the button's size modifier.
                    Image(
                        painter = it,
                        modifier = imageModifier,
                        contentDescription = null
                    )
                }
            },
            onClick = onClick
        )
    }


    /**
     * Has no enabled flag and no image slot; the default background is transparent, so only the
     * border and the buttonTextSecondary label show against the surface behind it.
     */
    @Composable
    fun SecondaryButton(
        modifier: Modifier = Modifier,
        text: String = "",
        isLoading: Boolean = false,
        backgroundColor: Color = Color.Transparent,
        hasBorder: Boolean = true,
        mini: Boolean = false,
        flexWidth: Boolean = false,
        onClick: () -> Unit = {}
    ) {
        val dimensions = if (mini) MiniButtonDimensions(flexWidth) else StandardButtonDimensions(flexWidth)
        // When hasBorder is true, a border of width secondaryButtonBorder in mainDisable goes on
        // the modifier chain, and ButtonDefaults.outlinedBorder is also handed to
        // OutlinedButtonDrawing; when false, both are left out.
        val borderModifier = if (hasBorder)
            Modifier.border(
                width = Theme.dimens.secondaryButtonBorder,
                color = Theme.colors.mainDisable,
                shape = Theme.shapes.buttonShape
            )
        else
            Modifier
        // The caller's modifier comes first, then the size, then the border, so the border is
        // drawn around the box whose size dimensions set.
        OutlinedButtonDrawing(
            modifier = modifier
                .then(dimensions.sizeModifier())
                .then(borderModifier),
            isLoading = isLoading,
            shape = Theme.shapes.buttonShape,
            border = if (hasBorder) ButtonDefaults.outlinedBorder else null,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor,
                contentColor = Theme.colors.mainPrimary
            ),
            content = {
                if (isLoading)
                    ButtonLoader(dimensions = dimensions, color = Theme.colors.buttonTextSecondary)
                else if (mini)
                    Texts.Footnote1Bold(
                        text = text,
                        color = Theme.colors.buttonTextSecondary,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )

                else
                    Texts.Headline(
                        text = text,
                        color = Theme.colors.buttonTextSecondary,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
            },
            onClick = onClick
        )
    }

    /**
     * Both members are composable because each reads Theme.dimens, which is only available during
     * composition.
     */
    private interface ButtonDimensions {
        @Composable
        fun sizeModifier(): Modifier

        @Composable
        fun loaderSize(): Dp
    }

    /**
     * With flexWidth the width wraps the content and only the height is fixed; without it the
     * button fills the full width its parent allows.
     */
    private class StandardButtonDimensions(
        val flexWidth: Boolean
    ) : ButtonDimensions {
        @Composable
        override fun sizeModifier(): Modifier {
            if (flexWidth) return Modifier
                .height(Theme.dimens.buttonHeight)
            else return Modifier
                .fillMaxWidth()
                .height(Theme.dimens.buttonHeight)
        }

        @Composable
        override fun loaderSize(): Dp = Theme.dimens.buttonLoaderSize
    }

    /**
     * Unlike the standard size, the non-flex mini button has a fixed miniButtonWidth instead of
     * filling its parent.
     */
    private class MiniButtonDimensions(
        val flexWidth: Boolean
    ) : ButtonDimensions {
        @Composable
        override fun sizeModifier(): Modifier {
            if (flexWidth) return Modifier
                .height(Theme.dimens.miniButtonHeight)
            else return Modifier
                .width(Theme.dimens.miniButtonWidth)
                .height(Theme.dimens.miniButtonHeight)
        }

        @Composable
        override fun loaderSize(): Dp = Theme.dimens.miniButtonLoaderSize
    }

    /**
     * Size follows the button's dimensions, while stroke width comes from the theme and is the
     * same for both sizes.
     */
    @Composable
    private fun ButtonLoader(
        dimensions: ButtonDimensions,
        color: Color
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(dimensions.loaderSize()),
            color = color,
            strokeWidth = Theme.dimens.loaderStrokeWidth
        )
    }
}
