/*
 * Fills its whole area with the theme's primary text color at the given alpha, and sends taps to
 * onClick while enabled is true.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.uikit.Theme

@Composable
fun Overlay(
    alpha: Float = 0.5f,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Read outside Canvas because its draw block is not composable.
    val textColor = Theme.colors.textPrimary
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .clickable(enabled = enabled, onClick = onClick)
    ) {
        drawRect(
            color = textColor,
            alpha = alpha
        )
    }
}
