package ru.torletor.design.components.theme

import androidx.compose.ui.text.TextStyle

/**
 * Typography tokens
 * */

data class TypographyTokens(
    val h2Medium: TextStyle,
    val h3SemiBold: TextStyle,
    val headline: TextStyle,
    val bodyMedium: TextStyle,
    val bodySemiBold: TextStyle,
    val callOutSemiBold: TextStyle,
    val callOutMedium: TextStyle,
    val productTitle1: TextStyle,
    val productTitle2: TextStyle,
    val subHeadlineSemiBold: TextStyle,
    val subHeadlineMedium: TextStyle,
    val caption1SemiBold: TextStyle,
    val caption1Medium: TextStyle,
    val caption1SemiBoldStrikethrough: TextStyle,
    val caption2: TextStyle
)
