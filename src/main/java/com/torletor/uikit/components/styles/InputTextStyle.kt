package com.torletor.uikit.components.styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.sp
import com.torletor.uikit.Theme

/** The text typed into the kit's inputs: body size, primary text color. */
@Composable
fun inputTextStyle() = TextStyle(
    color = Theme.colors.textPrimary,
    fontFamily = Theme.fonts.bodyMedium.toFontFamily(),
    fontSize = 16.sp,
    letterSpacing = 0.sp
)
