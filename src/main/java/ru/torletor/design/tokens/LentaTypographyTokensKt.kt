/*
 * Builds the Lenta theme's TypographyTokens, in which every style uses one Gilroy font family
 * loaded from font resources. The family and the tokens are top-level values created once, and
 * LentaTheme passes the tokens to ComponentTheme.
 */
package ru.torletor.design.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import ru.torletor.design.R
import ru.torletor.design.components.theme.TypographyTokens

/**
 * Maps three weights to three resource fonts, so that a style's fontWeight selects a file: W400 is
 * Normal and resolves to regular, W500 is Medium and resolves to medium, and W600 is SemiBold and
 * resolves to semibold. Any weight not listed here has no exact font in this family.
 */
private val fontFamily = FontFamily(
    Font(R.font.gilroy_regular, FontWeight.Normal),
    Font(R.font.gilroy_medium, FontWeight.Medium),
    Font(R.font.gilroy_semibold, FontWeight.SemiBold)
)

/**
 * Every style sets weight, family and size. All styles except h2Medium also set lineHeight, and
 * h2Medium alone sets letterSpacing, so its line height follows the font's own metrics.
 * caption1SemiBoldStrikethrough is caption1SemiBold plus a LineThrough decoration. caption2
 * centres its text, which is visible only when the text is laid out wider than its content.
 * Several pairs differ only in weight; for example, bodyMedium and bodySemiBold are both 16sp on a
 * 22sp line.
 */
val LentaTypographyTokens = TypographyTokens(

    h2Medium = TextStyle(
        fontWeight = FontWeight.W500,
        fontFamily = fontFamily,
        fontSize = 24.sp,
        letterSpacing = 0.15.sp
    ),

    h3SemiBold = TextStyle(
        fontWeight = FontWeight.W600,
        fontFamily = fontFamily,
        fontSize = 20.sp,
        lineHeight = 23.86.sp
    ),

    headline = TextStyle(
        fontWeight = FontWeight.W600,
        fontFamily = fontFamily,
        fontSize = 17.sp,
        lineHeight = 22.sp
    ),

    bodyMedium = TextStyle(
        fontWeight = FontWeight.W500,
        fontFamily = fontFamily,
        fontSize = 16.sp,
        lineHeight = 22.sp
    ),

    bodySemiBold = TextStyle(
        fontWeight = FontWeight.W600,
        fontFamily = fontFamily,
        fontSize = 16.sp,
        lineHeight = 22.sp
    ),

    callOutSemiBold = TextStyle(
        fontWeight = FontWeight.W600,
        fontFamily = fontFamily,
        fontSize = 15.sp,
        lineHeight = 21.sp
    ),

    callOutMedium = TextStyle(
        fontWeight = FontWeight.W500,
        fontFamily = fontFamily,
        fontSize = 15.sp,
        lineHeight = 21.sp
    ),

    productTitle1 = TextStyle(
        fontWeight = FontWeight.W400,
        fontFamily = fontFamily,
        fontSize = 14.sp,
        lineHeight = 16.sp
    ),

    productTitle2 = TextStyle(
        fontWeight = FontWeight.W400,
        fontFamily = fontFamily,
        fontSize = 12.sp,
        lineHeight = 14.12.sp
    ),

    subHeadlineSemiBold = TextStyle(
        fontWeight = FontWeight.W600,
        fontFamily = fontFamily,
        fontSize = 14.sp,
        lineHeight = 15.sp
    ),

    subHeadlineMedium = TextStyle(
        fontWeight = FontWeight.W500,
        fontFamily = fontFamily,
        fontSize = 14.sp,
        lineHeight = 15.sp
    ),

    caption1SemiBold = TextStyle(
        fontWeight = FontWeight.W600,
        fontFamily = fontFamily,
        fontSize = 12.sp,
        lineHeight = 16.sp
    ),

    caption1Medium = TextStyle(
        fontWeight = FontWeight.W500,
        fontFamily = fontFamily,
        fontSize = 12.sp,
        lineHeight = 16.sp
    ),

    caption1SemiBoldStrikethrough = TextStyle(
        fontWeight = FontWeight.W600,
        fontFamily = fontFamily,
        fontSize = 12.sp,
        textDecoration = TextDecoration.LineThrough,
        lineHeight = 16.sp
    ),

    caption2 = TextStyle(
        fontWeight = FontWeight.W600,
        fontFamily = fontFamily,
        fontSize = 10.sp,
        textAlign = TextAlign.Center,
        lineHeight = 12.sp
    )
)
