/*
 * Bundles the named colors for one theme variant and maps some of them onto Material's Colors, so
 * Material components and custom code share one palette.
 */
package ru.torletor.design.components.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

data class ColorPaletteTokens(
    val isLight: Boolean,
    val blueMain: Color,
    val yellowMain: Color,
    val greenMain: Color,
    val blueBright: Color,
    val blueSecondary: Color,
    val blueLight: Color,
    val redMain: Color,
    val redSecondary: Color,
    val surge: Color,
    val controlGrey: Color,
    val textMain: Color,
    val textSecondary: Color,
    val textSecondaryBlue: Color,
    val bgMain: Color,
    val bgSecondary: Color,
    val white: Color,
    val overlayDefault: Color,
    val overlayBlur: Color
) {
    /**
     * Variants reuse their main colors, background and surface share bgMain, and every on-color
     * except onPrimary is textMain; tokens such as yellowMain or surge are not mapped here.
     */
    fun toMaterialColors(): Colors = Colors(
        primary = blueMain,
        primaryVariant = blueMain,
        secondary = blueSecondary,
        secondaryVariant = blueSecondary,
        background = bgMain,
        surface = bgMain,
        error = redMain,
        onPrimary = white,
        onSecondary = textMain,
        onBackground = textMain,
        onSurface = textMain,
        onError = textMain,
        isLight = isLight
    )
}
