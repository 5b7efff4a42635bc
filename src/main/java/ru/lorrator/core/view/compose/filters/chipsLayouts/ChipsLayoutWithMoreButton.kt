/*
 * Arranges chip children left to right into wrapped rows, capped at numberOfRows, where the last
 * child is a trailing "more" item and propertyValues gives each chip, by index, a selected flag.
 * The measure pass measures every child once and then walks the chips in order. It builds RowInfo
 * entries that hold child indexes and row totals, and the placement block reads those rows back to
 * position the children. On the last allowed row, a selected value still ahead can make the
 * measure pass reserve room for the "more" item and close the row with it. Chips that come after
 * the row cap is reached are never placed.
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

@Composable
fun ChipsLayoutWithMoreButton(
    modifier: Modifier = Modifier,
    rowHorizontalGravity: Alignment.Horizontal = Alignment.Start,
    childVerticalGravity: Alignment.Vertical = Alignment.Top,
    numberOfRows: Int = 3,
    propertyValues: ArrayList<PropertyValue>,
    content: @Composable () -> Unit
) {
    // Filled while measuring and read while placing. width and height are the totals of the row,
    // and childIndexes are indexes into placeables, where the value placeables.size stands for the
    // "more" item.
    class RowInfo(
        val width: Int,
        val height: Int,
        var childIndexes: ArrayList<Int>
    )

    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                var rowIndexes = ArrayList<Int>()
                val rows = ArrayList<RowInfo>()
                var currentRowWidth = 0
                var currentRowHeight = 0
                val maxLayoutWidth = constraints.maxWidth
                val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
                // Loose constraints let each chip take its own size. Every child, the "more" item
                // included, is measured once up front, since Compose allows only one measurement
                // per measurable in a pass.
                val placeables = measurables.map { it.measure(looseConstraints) }
                var layoutWidth = 0
                var layoutHeight = 0
                // Width reserved for the trailing "more" item (the last measurable) in the current row
                var subLayoutWidth = 0

                // Each chip is appended to the current row until it overflows maxWidth, which
                // closes the row. The last placeable is skipped here because it is placed only
                // through the placeables.size marker, and once numberOfRows rows exist, every
                // remaining chip is ignored.
                placeables.forEachIndexed { index, placeable ->

                    if (rows.size == numberOfRows || index == placeables.lastIndex) {
                    } else {
                        // On the last allowed row, scan this and later values for a selected one.
                        // The first time the current chip overflows even with the "more" item
                        // added, reserve that item's width; the scan does not stop otherwise. For
                        // example, with maxWidth 300, a row at 200, a chip of 120 and a "more"
                        // item of 60: 320 > 300 and 380 > 300, so 60 is reserved. Chips at the row's
                        // end that leave less than that width are taken out of the row, so the item
                        // still fits within maxWidth.
                        if (subLayoutWidth == 0 && rows.size == numberOfRows - 1 && propertyValues.size > index) {
                            for (i in index until propertyValues.size) {
                                if (propertyValues[i].selected) {
                                    if (placeable.width + currentRowWidth > maxLayoutWidth &&
                                        placeable.width + currentRowWidth + placeables.last().width > maxLayoutWidth
                                    ) {
                                        subLayoutWidth = placeables.last().width
                                        while (currentRowWidth + subLayoutWidth > maxLayoutWidth) {
                                            currentRowWidth -= placeables[rowIndexes.removeAt(rowIndexes.lastIndex)].width
                                        }
                                        break
                                    }
                                }
                            }
                        }

                        val wrappedPlace = placeable.width + currentRowWidth + subLayoutWidth

                        // Closes the current row in one of two cases. If the "more" item was
                        // reserved, the last row ends at once and the current chip is dropped.
                        // Otherwise the row closes because the chip does not fit. For example,
                        // with maxWidth 300, a row at 250 and a chip of 80 with nothing reserved,
                        // the total is 330, so the row closes and the chip opens the next one.
                        if (subLayoutWidth == placeables.last().width || (wrappedPlace > maxLayoutWidth && rows.size < numberOfRows)) {
                            // An index equal to placeables.size marks the position of the "more" item
                            if (subLayoutWidth != 0) {
                                rowIndexes.add(placeables.size)
                            }
                            if (rowIndexes.isEmpty()) {
                                rowIndexes.add(index)
                            }

                            rows.add(
                                RowInfo(
                                    width = currentRowWidth,
                                    height = currentRowHeight,
                                    childIndexes = rowIndexes
                                )
                            )

                            // A new list is needed because the closed RowInfo keeps a reference to
                            // the old one.
                            rowIndexes = ArrayList()
                            layoutWidth =
                                max(
                                    layoutWidth,
                                    currentRowWidth
                                )
                            layoutHeight += currentRowHeight

                            if (subLayoutWidth == 0) {
                                // This case applies when the new row is the last allowed one, the
                                // chip plus the "more" item reach or pass maxWidth, and the next
                                // value is selected. The chip is then dropped, and the last row
                                // starts with only the reserved item's width. On the next
                                // iteration, the reserved-width check above closes that row
                                // holding just the marker. index < propertyValues.lastIndex guards
                                // the index + 1 lookup.
                                if (rows.size == numberOfRows - 1 &&
                                    !(rows.size == numberOfRows - 1 && placeable.width + placeables.last().width < maxLayoutWidth) &&
                                    index < propertyValues.lastIndex && propertyValues[index + 1].selected
                                ) {
                                    subLayoutWidth = placeables.last().width
                                    currentRowWidth = placeables.last().width
                                    currentRowHeight = placeables.last().height
                                } else {
                                    rowIndexes.add(index)
                                    currentRowWidth = placeable.width
                                    currentRowHeight = placeable.height
                                }
                            }
                        } else {
                            // The chip fits, so the row width grows by its width and the row
                            // height becomes the tallest chip so far.
                            rowIndexes.add(index)
                            currentRowWidth = wrappedPlace
                            currentRowHeight = max(currentRowHeight, placeable.height)
                        }
                    }
                }

                // add remaining
                if (rows.isEmpty() || rows.size < numberOfRows) {
                    // This runs only while fewer than numberOfRows rows were closed. Otherwise the
                    // row in progress is discarded along with its chips.
                    rows.add(
                        RowInfo(
                            width = currentRowWidth,
                            height = currentRowHeight,
                            childIndexes = rowIndexes
                        )
                    )
                    layoutWidth = max(layoutWidth, currentRowWidth)
                    layoutHeight += currentRowHeight
                }

                // The size is the widest recorded row and the sum of row heights, each raised to
                // the minimum constraint if smaller.
                return layout(
                    width = max(layoutWidth, constraints.minWidth),
                    height = max(layoutHeight, constraints.minHeight)
                ) {
                    var y = 0
                    // Each row starts at an x offset found by applying rowHorizontalGravity to the
                    // space left in maxWidth, always computed left to right. placeRelative then
                    // mirrors the positions in right-to-left layouts. For example, with End,
                    // maxWidth 300 and a row width of 220, x starts at 80.
                    rows.forEach { row ->
                        var x = rowHorizontalGravity.align(
                            size = 0,
                            space = constraints.maxWidth - row.width,
                            layoutDirection = LayoutDirection.Ltr
                        )
                        currentRowHeight = row.height

                        row.childIndexes.forEach { index ->
                            if (index != placeables.size) {
                                val placeable = placeables[index]
                                // Each child is aligned inside its row's height by
                                // childVerticalGravity. For example, with CenterVertically, a row
                                // of 40 and a chip of 30, the chip is offset by 5.
                                placeable.placeRelative(
                                    x,
                                    y + childVerticalGravity.align(
                                        size = 0,
                                        space = row.height - placeable.height
                                    )
                                )
                                x += placeable.width
                            } else {
                                // The marker places the "more" item at the current x, after the
                                // chips kept in the row. x is not advanced because the marker is
                                // always the row's final entry.
                                val placeable = placeables.last()
                                placeable.placeRelative(
                                    x,
                                    y + childVerticalGravity.align(
                                        size = 0,
                                        space = row.height - placeable.height
                                    )
                                )
                            }
                        }
                        // Rows are stacked directly beneath each other with no spacing between
                        // them.
                        y += row.height
                    }
                }
            }
        }
    )
}
