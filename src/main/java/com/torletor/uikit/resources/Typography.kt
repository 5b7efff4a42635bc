package com.torletor.uikit.resources

import androidx.compose.material.Typography
import androidx.compose.ui.text.font.FontFamily

/**
 * Material's text styles, set in the kit's body font.
 */
val typography = Typography(
    defaultFontFamily = FontFamily(fonts.bodyMedium, fonts.bodyBold, fonts.h1SemiBold)
)
