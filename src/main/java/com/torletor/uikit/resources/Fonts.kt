/*
 * Maps each text style of the kit to one of three fonts, all from the device's sans-serif family,
 * at medium, semi-bold or bold weight. The public fonts value is the only instance built here.
 * Styles of the same weight share one Font object, so changing a private font below changes every
 * style set to it.
 */
package com.torletor.uikit.resources

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

/**
 * One font a text style of the kit is set in; the name tells the style and its weight.
 */
@Immutable
data class Fonts(
    val h0Medium: Font,
    val h1SemiBold: Font,
    val h1Bold: Font,
    val h3Bold: Font,
    val headline: Font,
    val bodyMedium: Font,
    val bodyBold: Font,
    val footnoteMedium: Font,
    val footnoteSemiBold: Font,
    val footnoteBold: Font,
    val footnote1Medium: Font,
    val footnote1SemiBold: Font,
    val footnote1Bold: Font,
    val captionMedium: Font,
    val captionBold: Font,
    val caption1Medium: Font,
    val caption1MediumStrikethrough: Font,
    val caption1Bold: Font
)

/**
 * The family is looked up among fonts installed on the device, not bundled ones.
 */
private val family = DeviceFontFamilyName("sans-serif")
private val medium = Font(family, FontWeight.Medium)
private val semiBold = Font(family, FontWeight.SemiBold)
private val bold = Font(family, FontWeight.Bold)

/**
 * A Font has no decoration, so caption1MediumStrikethrough is the plain medium font, and the
 * strike line must come from the text style.
 */
val fonts = Fonts(
    h0Medium = medium,
    h1SemiBold = semiBold,
    h1Bold = bold,
    h3Bold = bold,
    headline = semiBold,
    bodyMedium = medium,
    bodyBold = bold,
    footnoteMedium = medium,
    footnoteSemiBold = semiBold,
    footnoteBold = bold,
    footnote1Medium = medium,
    footnote1SemiBold = semiBold,
    footnote1Bold = bold,
    captionMedium = medium,
    captionBold = bold,
    caption1Medium = medium,
    caption1MediumStrikethrough = medium,
    caption1Bold = bold
)
