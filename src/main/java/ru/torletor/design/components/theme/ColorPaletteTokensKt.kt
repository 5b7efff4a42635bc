/*
 * Exposes the active palette to composables through a composition local whose default throws, so
 * reading colorPalette outside ComponentTheme fails at once.
 */
@file:JvmName("ColorPaletteTokensKt")

package ru.torletor.design.components.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

internal val LocalColorPalette = staticCompositionLocalOf<ColorPaletteTokens> {
    throw NoTokensException("ColorPaletteTokens")
}

val colorPalette: ColorPaletteTokens
    @Composable
    get() = LocalColorPalette.current
