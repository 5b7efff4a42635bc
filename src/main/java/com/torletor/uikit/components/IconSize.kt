/*
 * Callers read the edge length through dp, as iconText14 does with Small.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The kit's icon sizes. */
enum class IconSize(val dp: Dp) {
    Small(16.dp),
    Medium(24.dp),
    Large(40.dp)
}
