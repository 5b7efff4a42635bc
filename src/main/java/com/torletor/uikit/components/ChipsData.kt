/*
 * Immutable description of one chip: its label, selection state, and optional image and color.
 */
package com.torletor.uikit.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

data class ChipsData (
    val text: String,
    val isSelected: Boolean,
    val image: Painter? = null,
    val color: Color? = null)
