package com.torletor.uikit.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** A bottom sheet's title and body; onReset is called when the sheet is reset (hidden). */
class BottomSheetData(
    val title: String,
    val content: @Composable ColumnScope.() -> Unit,
    val onReset: () -> Unit = {}
)
