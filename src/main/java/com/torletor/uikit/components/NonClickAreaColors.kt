/*
 * Color schemes for NonClickArea, kept as composable lambdas resolved at call time; Light uses
 * primary text on the secondary background.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.Theme

sealed class NonClickAreaColors(
    val text: @Composable () -> Color,
    val background: @Composable () -> Color,
) {
    object Light : NonClickAreaColors(
        text = { Theme.colors.textPrimary },
        background = { Theme.colors.backgroundSecondary },
    )
}
