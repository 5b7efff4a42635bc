package ru.torletor.design.tokens

import androidx.compose.ui.graphics.Color

import ru.torletor.design.components.theme.ColorPaletteTokens

/**
 * Light palette of LentaTheme: dark text on light backgrounds.
 */
val lentaLightColorPalette = ColorPaletteTokens(
    isLight = true,
    blueMain = Color(0xFF003D96),
    yellowMain = Color(0xFFFFD400),
    greenMain = Color(0xFF2DA84F),
    blueBright = Color(0xFF0066FF),
    blueSecondary = Color(0xFF5C7FB8),
    blueLight = Color(0xFFE5EEFA),
    redMain = Color(0xFFE53935),
    redSecondary = Color(0xFFFDE8E8),
    surge = Color(0xFFFF7A00),
    controlGrey = Color(0xFFD9DDE3),
    textMain = Color(0xFF1A1A1A),
    textSecondary = Color(0xFF6B7280),
    textSecondaryBlue = Color(0xFF5C7FB8),
    bgMain = Color(0xFFFFFFFF),
    bgSecondary = Color(0xFFF3F5F8),
    white = Color(0xFFFFFFFF),
    overlayDefault = Color(0x66000000),
    overlayBlur = Color(0x33000000)
)

/**
 * Dark palette of LentaTheme: light text on dark backgrounds, the same accents.
 */
val lentaDarkColorPalette = lentaLightColorPalette.copy(
    isLight = false,
    blueLight = Color(0xFF1C2A40),
    redSecondary = Color(0xFF4A1C1C),
    controlGrey = Color(0xFF3A3F47),
    textMain = Color(0xFFF2F2F2),
    textSecondary = Color(0xFFA0A6B0),
    bgMain = Color(0xFF121212),
    bgSecondary = Color(0xFF1E1E1E),
    overlayDefault = Color(0x99000000),
    overlayBlur = Color(0x66000000)
)
