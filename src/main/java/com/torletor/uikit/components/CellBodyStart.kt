/*
 * Defines the closed set of leading elements a cell can show. Cells.Start draws each one, and any
 * variant other than Empty makes the centre texts begin after it. Icon, SubcomposeAsyncImage and
 * RadioButton are set through constructors, while IconWithBackground and Image rely on lateinit
 * properties assigned before composition. Colours are composable lambdas, read when the cell is
 * drawn.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.uikit.Theme

sealed class CellBodyStart {
    open class Icon(
        val painter: Painter,
        val iconSize: IconSize = IconSize.Medium,
        val tint: @Composable () -> Color = { Theme.colors.mainSecondary },
    ) : CellBodyStart()

    open class IconWithBackground : CellBodyStart() {
        lateinit var painter: Painter
        lateinit var iconBackground: @Composable () -> Color
        lateinit var iconSize: IconSize
        lateinit var tint: @Composable () -> Color
    }

    class SubcomposeAsyncImage(
        val iconUrl: String?,
        val iconSize: IconSize = IconSize.Large,
        val iconBackground: @Composable () -> Color = { Color.Unspecified },
    ) : CellBodyStart()

    /**
     * A start RadioButton takes priority in translateElementClickToWholeButton: a row tap selects
     * it and the end block's callback is skipped.
     */
    class RadioButton(
        val onSelect: () -> Unit,
        val enabled: Boolean,
        val selected: Boolean
    ) : CellBodyStart()

    /**
     * imageSize and indicatorSize default to 0.dp, so an Image left at its defaults lays out with
     * zero width and height.
     */
    class Image : CellBodyStart() {
        lateinit var painter: Painter
        lateinit var indicator: Painter
        var imageSize: Dp = 0.dp
        var indicatorSize: Dp = 0.dp
        var tintColor: Color = Color.Unspecified
        var modifier: Modifier = Modifier
    }

    object Empty : CellBodyStart()
}
