/*
 * Exposes the current TypographyTokens through a composition local; reading textStyles with no
 * provider throws NoTokensException.
 */
package ru.torletor.design.components.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

val LocalTypography = staticCompositionLocalOf<TypographyTokens> {
    throw NoTokensException("TypographyTokens")
}

val textStyles: TypographyTokens
    @Composable
    get() = LocalTypography.current
