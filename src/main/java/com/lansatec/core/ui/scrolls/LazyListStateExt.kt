/*
 * Scroll helpers for Compose lazy lists. One is a modifier whose nested-scroll connection decides,
 * from a flag, how much of each pre-scroll delta it takes. Another checks whether the item a set
 * distance from the end is on screen. The last reads an item's layout coordinates and the parent
 * width, then animates the list by the pixel difference in a launched coroutine.
 */
package com.lansatec.core.ui.scrolls

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// When enabled is true, all pre-scroll deltas are consumed before reaching children
fun Modifier.scrollEnabled(enabled: Boolean): Modifier = this
    .nestedScroll(object : NestedScrollConnection {
        override fun onPreScroll(
            available: Offset,
            source: NestedScrollSource,
        ) = if (enabled) Offset.Zero else available
    })

fun LazyListState.isScrolledToLastIndexWithOffset(
    offsetFromEnd: Int,
): Boolean {
    val totalItemsNumber = layoutInfo.totalItemsCount
    val lastVisibleItemIndex = totalItemsNumber - 1
    // With 20 items and offset 2 this looks for index 17 among visible items; an empty list gives
    // a negative index, so the result is false.
    val lastVisibleItem = layoutInfo.visibleItemsInfo.firstOrNull {
        it.index == lastVisibleItemIndex - offsetFromEnd
    }
    return lastVisibleItem != null
}

fun horizontalScrollToCenter(
    layoutCoordinates: LayoutCoordinates,
    parentWidth: Int,
    coroutineScope: CoroutineScope,
    lazyListState: LazyListState,
) {
    coroutineScope.launch {
        val pos = layoutCoordinates.positionInParent()
        val itemWidth = layoutCoordinates.size.width

        // An item wider than the parent cannot be centred, so its left edge is scrolled to the
        // start instead.
        if (itemWidth > parentWidth) {
            lazyListState.animateScrollBy(pos.x)
        } else {
            val center = parentWidth / 2
            val itemCenter = layoutCoordinates.size.width / 2
            // Parent 400, item at x 300 and width 100: 300 + 50 - 200 = 150 px forward; negative
            // results scroll back.
            val offsetToCenterElement = pos.x + itemCenter - center
            lazyListState.animateScrollBy(offsetToCenterElement)
        }
    }
}
