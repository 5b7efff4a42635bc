/*
 * Lays out chip children in rows that wrap at the parent's maximum width, using a parallel list of
 * property values to pick which children go into rows. Each child is measured once, selected ones
 * are packed into RowInfo records, and a trailing check adds the row still being filled. The
 * placement pass then walks the rows top to bottom, aligning each row horizontally and each child
 * vertically inside it.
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
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.max

import ru.lorrator.core.view.compose.filters.PropertyValue

/**
 * Children are matched to propertyValues by position, so the list needs an entry for every child
 * emitted by content, otherwise indexing throws.
 */
@Composable
fun ChipsLayoutWithAllSelectedValues(
    modifier: Modifier = Modifier,
    rowHorizontalGravity: Alignment.Horizontal = Alignment.Start,
    childVerticalGravity: Alignment.Vertical = Alignment.Top,
    propertyValues: ArrayList<PropertyValue>,
    content: @Composable () -> Unit,
) {
    // One finished row holds its summed child width, its tallest child height and the indexes of
    // the placeables it places, in order.
    class RowInfo(
        val width: Int,
        val height: Int,
        var childIndexes: ArrayList<Int>
    )

    Layout(
        modifier = modifier,
        content = content,
        measurePolicy = object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints,
            ): MeasureResult {
                lateinit var rows: ArrayList<RowInfo>
                var childCurrentRowIndexes = arrayListOf<Int>()
                rows = ArrayList<RowInfo>()

                var rowWidth = 0
                var rowMaxHeight = 0
                var layoutWidth = 0
                var layoutHeight = 0

                val width = constraints.maxWidth
                // Dropping the minimums lets a chip be smaller than the parent's minimum size,
                // which is applied only to the final layout size.
                val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
                val placeables = measurables.map { measurable ->
                    measurable.measure(looseConstraints)
                }
                // This is -1 when nothing is selected, and the branch for the first unselected chip
                // is then skipped.
                val lastSelectedIndex = propertyValues.indexOfLast { it.selected }

                // Unselected chips before the last selected one match neither branch, so they join
                // no row and are not placed.
                placeables.forEachIndexed { index, placeable ->
                    if (propertyValues[index].selected) {
                        val newRowWidth = rowWidth + placeable.width

                        // With a width of 100, chips of widths 60 and 50 give 60 for the first,
                        // then 110 for the second, which closes row [0] at width 60 and starts row
                        // [1] at width 50.
                        if (newRowWidth > width) {
                            //need newLine
                            if (childCurrentRowIndexes.isEmpty()) {
                                childCurrentRowIndexes.add(index)
                            }
                            rows.add(
                                RowInfo(
                                    width = rowWidth,
                                    height = rowMaxHeight,
                                    childIndexes = childCurrentRowIndexes
                                )
                            )
                            // A new list is needed because the row just added keeps a reference to
                            // the old one.
                            childCurrentRowIndexes = arrayListOf()
                            layoutWidth = max(layoutWidth, rowWidth)
                            layoutHeight += rowMaxHeight
                            rowWidth = placeable.width
                            rowMaxHeight = placeable.height
                            childCurrentRowIndexes.add(index)
                        } else {
                            rowMaxHeight = max(rowMaxHeight, placeable.height)
                            childCurrentRowIndexes.add(index)
                            rowWidth = newRowWidth
                        }
                    } else if (lastSelectedIndex >= 0 && index - 1 == lastSelectedIndex) {
                        // the first unselected chip after the last selected one closes the current row
                        if (childCurrentRowIndexes.isEmpty()) {
                            childCurrentRowIndexes.add(index)
                        }
                        // Closes the row with the same bookkeeping as a wrap, but the unselected
                        // chip's width and height are not added to the running row totals.
                        rows.add(
                            RowInfo(
                                width = rowWidth,
                                height = rowMaxHeight,
                                childIndexes = childCurrentRowIndexes
                            )
                        )
                        childCurrentRowIndexes = arrayListOf()
                        layoutWidth = max(layoutWidth, rowWidth)
                        layoutHeight += rowMaxHeight
                        childCurrentRowIndexes.add(index)
                    }
                }
                // the last value is selected and its row has not been added yet
                if ((lastSelectedIndex == propertyValues.lastIndex) && (rows.isEmpty() || (rows.last().childIndexes.isNotEmpty() && rows.last().childIndexes.last() != lastSelectedIndex))) {
                    // Continuing the example, index 1 is both the last selected chip and the last
                    // index, and the closed row ends with 0, so row [1] is added here and the
                    // layout width becomes max(60, 50) = 60.
                    rows.add(
                        RowInfo(
                            width = rowWidth,
                            height = rowMaxHeight,
                            childIndexes = childCurrentRowIndexes
                        )
                    )
                    layoutWidth = max(layoutWidth, rowWidth)
                    layoutHeight += rowMaxHeight
                }

                return layout(
                    max(layoutWidth, constraints.minWidth),
                    max(layoutHeight, constraints.minHeight)
                ) {
                    val parentWidth = constraints.maxWidth
                    var y = 0

                    // Alignment is computed left to right against the maximum width, and
                    // placeRelative mirrors x in right-to-left layouts.
                    rows.forEach { row ->
                        var x = rowHorizontalGravity.align(row.width, parentWidth, LayoutDirection.Ltr)
                        rowMaxHeight = row.height

                        row.childIndexes.forEach { childIndex ->
                            val placeable = placeables[childIndex]
                            // Each child is offset by aligning its own height inside the row
                            // height, so a 20-high chip in a 40-high row with centered alignment
                            // moves down 10.
                            placeable.placeRelative(
                                x,
                                y + childVerticalGravity.align(placeable.height, row.height)
                            )
                            x += placeable.width
                        }
                        y += row.height
                    }
                }
            }
        }
    )
}
