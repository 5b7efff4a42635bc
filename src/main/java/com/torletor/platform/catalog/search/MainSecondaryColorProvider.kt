/*
 * Supplies the theme's main secondary color as a composable callback.
 */
package com.torletor.platform.catalog.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.torletor.uikit.Theme

class MainSecondaryColorProvider : @Composable () -> Color {

    @Composable
    override fun invoke(): Color = Theme.colors.mainSecondary
}
