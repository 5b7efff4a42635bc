/*
 * Wraps content in a MaterialTheme built from the chosen palette and provides that palette and the
 * typography tokens as composition locals for descendants to read.
 */
@file:JvmName("ComponentThemeKt")

package ru.torletor.design.components.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun ComponentTheme(
    lightColorPalette: ColorPaletteTokens,
    darkColorPalette: ColorPaletteTokens,
    typographyTokens: TypographyTokens,
    isDark: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // isDark defaults to the system setting; passing it explicitly overrides the device theme for
    // this subtree.
    val currentColors = if (isDark) darkColorPalette else lightColorPalette

    MaterialTheme(
        colors = currentColors.toMaterialColors(),
    ) {
        CompositionLocalProvider(
            LocalTypography provides typographyTokens,
            LocalColorPalette provides currentColors,
        ) {
            content()
        }
    }
}
