/*
 * Arranges children left to right in wrapping rows, keeping at most numberOfRows rows, like a flow
 * layout for chips. The measure pass measures each child and groups consecutive children into
 * RowInfo records, summing the row heights into the container height. The placement pass then
 * walks the placeables in the same order, placing children up to each row's boundary.
 */
package ru.lorrator.core.view.compose.filters.chipsLayouts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection

@Composable
fun ChipsLayout(
    modifier: Modifier = Modifier,
    rowHorizontalGravity: Alignment.Horizontal = Alignment.Start,
    childVerticalGravity: Alignment.Vertical = Alignment.Top,
    numberOfRows: Int = 3,
    content: @Composable () -> Unit,
) {
    // Holds a row's summed child width, its tallest child height, and the exclusive index of the
    // first child after the row; placement relies on these indexes increasing.
    class RowInfo(
        val width: Int,
        val height: Int,
        val nextChildIndex: Int,
    )

    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                val rows = mutableListOf<RowInfo>()
                var contentHeight = 0
                var contentWidth = 0
                var rowWidth = 0
                var rowHeight = 0

                val maxInLineWidth = constraints.maxWidth

                val placeables = mutableListOf<Placeable>()

                // Zeroing the minimums lets each chip take its natural size while maxWidth and
                // maxHeight still bound it.
                val loosenConstraints = constraints.copy(minWidth = 0, minHeight = 0)

                measurables.forEachIndexed { index, measurable ->
                    val placeable = measurable.measure(loosenConstraints)

                    // Once numberOfRows rows are complete, the remaining children stay in an unplaced row
                    if (rowWidth + placeable.width > maxInLineWidth && rows.size < numberOfRows) {
                        // The current child starts the new row, so the closed row ends before
                        // index; with maxWidth 100 and widths 40, 40, 40, the third child reaches
                        // 120 and closes a row of width 80 ending at index 2.
                        rows.add(RowInfo(rowWidth, rowHeight, index))
                        contentWidth = kotlin.math.max(contentWidth, rowWidth)

                        contentHeight += rowHeight

                        rowWidth = placeable.width
                        rowHeight = placeable.height
                    } else {
                        rowWidth += placeable.width
                        rowHeight = kotlin.math.max(rowHeight, placeable.height)
                    }

                    placeables.add(placeable)
                }
                // The trailing row is kept only below the limit; otherwise its children are
                // measured but never sized into the container or placed, so with numberOfRows 1
                // and widths 60, 60, 60 only the first child shows.
                if (rows.size < numberOfRows) {
                    rows.add(RowInfo(rowWidth, rowHeight, measurables.size))
                    contentWidth = kotlin.math.max(contentWidth, rowWidth)
                    contentHeight += rowHeight
                }

                val containerWidth = kotlin.math.max(contentWidth, constraints.minWidth)
                val containerHeight = kotlin.math.max(contentHeight, constraints.minHeight)

                return layout(containerWidth, containerHeight) {
                    var y = 0

                    var childIndex = 0

                    // Each row is aligned within the full maxWidth as if left to right;
                    // placeRelative mirrors x for right-to-left layouts.
                    rows.forEach { rowInfo ->
                        var x = rowHorizontalGravity.align(
                            0,
                            constraints.maxWidth - rowInfo.width,
                            LayoutDirection.Ltr,
                        )
                        rowHeight = rowInfo.height

                        while (childIndex < rowInfo.nextChildIndex) {
                            val placeable = placeables[childIndex]

                            val baseline = 0
                            // With Center, a row height of 40 and a chip height of 30 give an
                            // offset of 5.
                            val childOffsetY = childVerticalGravity.align(
                                baseline,
                                rowInfo.height - placeable.height,
                            )

                            placeable.placeRelative(x, y + childOffsetY)

                            x += placeable.width
                            childIndex++
                        }

                        y += rowInfo.height
                    }
                }
            }
        }
    )
}
