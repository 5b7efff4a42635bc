/*
 * A RippleTheme that passes lightTheme true to both defaults, whatever theme is active. The
 * file-wide suppression lets the deprecated RippleTheme API compile.
 */
@file:Suppress("DEPRECATION_ERROR")

package ru.lorrator.core.view.compose

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Shared ripple theme: white default colour, alpha taken from black content.
 */
object RippleCustomTheme : RippleTheme {

    @Composable
    override fun defaultColor(): Color = RippleTheme.defaultRippleColor(Color.White, lightTheme = true)

    /**
     * Alpha is computed as for black content, while the colour is computed from white.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(Color.Black, lightTheme = true)
}
