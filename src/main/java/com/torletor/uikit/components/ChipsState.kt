/*
 * Chip state: loaded content with its data, or a coloured loading placeholder.
 */
package com.torletor.uikit.components

import androidx.compose.ui.graphics.Color

/**
 * Состояние Chips
 */
sealed class ChipsState {
    data class Content(val data: ChipsData) : ChipsState()
    data class Loading(val color: Color) : ChipsState()
}
