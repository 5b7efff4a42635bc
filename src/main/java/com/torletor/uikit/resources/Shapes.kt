/*
 * Gives each kind of component its outline and builds the one shared instance, shapes, from
 * rounded rectangles and circles. Tabs take two shapes, because a cell sits inside its container.
 * Labels reuse Material's small, medium and large slots.
 */
package com.torletor.uikit.resources

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The outlines of the kit's components.
 */
@Immutable
data class Shapes(
    val buttonShape: Shape,
    val chipsShape: Shape,
    val searchShape: Shape,
    val iconsShape: Shape,
    val linkShape: Shape,
    val informerShape: Shape,
    val floatingButtonShape: Shape,
    val nonClickAreaShape: Shape,
    val bottomSheetShape: Shape,
    val labelShapes: androidx.compose.material.Shapes,
    val tabShape: TabShape
) {
    /** The tab row's container and the cell of one tab inside it. */
    @Immutable
    data class TabShape(val container: Shape, val cell: Shape)
}

/**
 * The tab cell's 10 dp corners sit inside the container's 12 dp ones. A cell inset by 2 dp
 * therefore keeps an even gap along the curve. The bottom sheet rounds only its top corners, and
 * its lower edge stays square.
 */
val shapes = Shapes(
    buttonShape = RoundedCornerShape(12.dp),
    chipsShape = RoundedCornerShape(8.dp),
    searchShape = RoundedCornerShape(12.dp),
    iconsShape = CircleShape,
    linkShape = RoundedCornerShape(4.dp),
    informerShape = CircleShape,
    floatingButtonShape = RoundedCornerShape(24.dp),
    nonClickAreaShape = RoundedCornerShape(12.dp),
    bottomSheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    labelShapes = androidx.compose.material.Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(6.dp),
        large = RoundedCornerShape(8.dp)
    ),
    tabShape = Shapes.TabShape(container = RoundedCornerShape(12.dp), cell = RoundedCornerShape(10.dp))
)
