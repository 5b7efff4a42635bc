/*
 * Defines the closed set of trailing controls a cell can show. Cells.End draws each subclass, and
 * translateElementClickToWholeButton forwards a row tap to the clickable ones. Most variants get
 * their values through constructors. ImageRadioButton, Text and Image are instead filled through
 * lateinit properties after construction. Loader and Lock carry no data, so one object serves
 * every cell.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.uikit.Theme

sealed class CellBodyEnd {
    /**
     * tint is a composable lambda, so the default theme colour is read when the end block is
     * composed, not when the Icon is built.
     */
    open class Icon(
        val painter: Painter,
        val onClick: () -> Unit,
        val iconSize: IconSize = IconSize.Medium,
        val enabled: Boolean = true,
        val tint: @Composable () -> Color = {
            Theme.colors.mainSecondary
        }
    ) : CellBodyEnd()

    class Switch(
        val checked: Boolean,
        val enabled: Boolean,
        val onCheck: (Boolean) -> Unit
    ) : CellBodyEnd()

    class Checkbox(
        val checked: Boolean,
        val enabled: Boolean,
        val onCheck: (Boolean) -> Unit
    ) : CellBodyEnd()

    class RadioButton(
        val onSelect: () -> Unit,
        val enabled: Boolean,
        val selected: Boolean
    ) : CellBodyEnd()

    class ImageRadioButton : CellBodyEnd() {
        // onSelect and the two painters are lateinit, and reading one before it is assigned throws
        // UninitializedPropertyAccessException, so they must be set before the cell is composed.
        lateinit var onSelect: () -> Unit
        var selected: Boolean = false
        var imageSize: Dp = 0.dp
        var modifier: Modifier = Modifier
        lateinit var selectedPainter: Painter
        lateinit var unselectedPainter: Painter
    }

    class Text : CellBodyEnd() {
        lateinit var text: String
    }

    class Image : CellBodyEnd() {
        lateinit var painter: Painter
        lateinit var onClick: () -> Unit
        var enabled: Boolean = false

        var imageSize: Dp = 0.dp
        var modifier: Modifier = Modifier
    }

    class ActionText(
        val text: String,
        val onClick: () -> Unit
    ) : CellBodyEnd()

    data class Empty(val onClick: () -> Unit) : CellBodyEnd()
    object Loader : CellBodyEnd()
    object Lock : CellBodyEnd()
    class Edit(
        val onClick: () -> Unit,
        val enabled: Boolean
    ) : CellBodyEnd()
}
