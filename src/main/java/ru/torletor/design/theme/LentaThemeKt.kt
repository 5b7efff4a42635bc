/*
 * Applies ComponentTheme to content, using the Lenta light and dark colour palettes and
 * LentaTypographyTokens.
 */
package ru.torletor.design.theme

import androidx.compose.runtime.Composable

import ru.torletor.design.components.theme.ComponentTheme
import ru.torletor.design.tokens.LentaTypographyTokens
import ru.torletor.design.tokens.lentaDarkColorPalette
import ru.torletor.design.tokens.lentaLightColorPalette

@Composable
fun LentaTheme(content: @Composable () -> Unit) {
    // The unnamed false fills ComponentTheme's fourth parameter; Kotlin accepts it only because
    // the named arguments before it sit in their own positions.
    ComponentTheme(
        lightColorPalette = lentaLightColorPalette,
        darkColorPalette = lentaDarkColorPalette,
        typographyTokens = LentaTypographyTokens,
        false,
        content = content
    )
}
