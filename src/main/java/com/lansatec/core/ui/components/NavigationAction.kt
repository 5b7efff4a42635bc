/*
 * Describes which navigation control to show: none, a back button or a close button, each button
 * with a click callback and a tint evaluated during composition.
 */
package com.lansatec.core.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.torletor.uikit.Theme

sealed class NavigationAction {

    object Empty : NavigationAction()

    class Back(
        val iconTint: @Composable () -> Color = { Theme.colors.mainSecondary },
        val onBackClick: () -> Unit
    ) : NavigationAction()

    class Close(
        val onCloseClick: () -> Unit,
        val iconTint: @Composable () -> Color = { Theme.colors.mainSecondary }
    ) : NavigationAction()
}
