/*
 * Sets up the app's text styling for Compose: four Gilroy font resources are grouped into one font
 * family, a Material Typography gives every listed style that family and the dark color, and
 * LentaTheme hands that typography to MaterialTheme for the content it wraps.
 */
package ru.lorrator.core.view.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ru.lorrator.core.R

/**
 * Each Font binds a font file to a weight, so a TextStyle's fontWeight picks the face: W400 uses
 * regular, W500 medium and W600 semibold.
 */
private val regular = Font(resId = R.font.gilroy_regular, weight = FontWeight.W400)
private val medium = Font(resId = R.font.gilroy_medium, weight = FontWeight.W500)
private val semibold = Font(resId = R.font.gilroy_semibold, weight = FontWeight.W600)
private val bold = Font(resId = R.font.gilroy_bold, weight = FontWeight.W800)

private val fontFamily = FontFamily(listOf(regular, medium, semibold, bold))
/**
 * Public, so other code can use the same text color as every style below.
 */
val black = Color(0xFF262140)

/**
 * Only h3 through overline are set; h1 and h2 keep Material's default sizes, font family and
 * color.
 */
private val typography = Typography(
    h3 = TextStyle(
        color = black,
        fontSize = 48.sp,
        fontWeight = FontWeight.W600,
        fontFamily = fontFamily
    ),
    h4 = TextStyle(
        color = black,
        fontSize = 34.sp,
        fontWeight = FontWeight.W600,
        fontFamily = fontFamily
    ),
    h5 = TextStyle(
        color = black,
        fontSize = 24.sp,
        fontWeight = FontWeight.W600,
        fontFamily = fontFamily
    ),
    h6 = TextStyle(
        color = black,
        fontSize = 17.sp,
        fontWeight = FontWeight.W600,
        fontFamily = fontFamily
    ),
    subtitle1 = TextStyle(
        color = black,
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        fontFamily = fontFamily
    ),
    subtitle2 = TextStyle(
        color = black,
        fontSize = 14.sp,
        fontWeight = FontWeight.W500,
        fontFamily = fontFamily
    ),
    body1 = TextStyle(
        color = black,
        fontSize = 16.sp,
        fontWeight = FontWeight.W400,
        fontFamily = fontFamily
    ),
    body2 = TextStyle(
        color = black,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = fontFamily
    ),
    button = TextStyle(
        color = black,
        fontSize = 14.sp,
        fontWeight = FontWeight.W600,
        fontFamily = fontFamily
    ),
    caption = TextStyle(
        color = black,
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        fontFamily = fontFamily
    ),
    overline = TextStyle(
        color = black,
        fontSize = 10.sp,
        fontWeight = FontWeight.W400,
        fontFamily = fontFamily
    ),

    )

@Composable
fun LentaTheme(content: @Composable () -> Unit) {
    // Only typography is replaced; colors and shapes stay at Material defaults, and
    // MaterialTheme.typography inside content returns the styles above.
    MaterialTheme(typography = typography) {
        content()
    }
}
