/*
 * Logs goods row indexes as they scroll into view, comparing each layout with the indexes
 * remembered from the previous one.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/*
    Логирует аналитику об изначально видимых товарах,
    затем о товарах, которые переходят границы экрана в процессе скролла.
*/
@Composable
fun VisibleItemsAnalyticsLaunchedEffect(
    listState: LazyListState,
    logEvent: (List<Int>) -> Unit,
) {
    val lastVisibleItems = remember { mutableStateOf<List<Int>>(emptyList()) }
    val lastTopItemIndex = remember { mutableStateOf<Int?>(null) }
    val lastBottomItemIndex = remember { mutableStateOf<Int?>(null) }

    // The effect restarts whenever the visible items info changes, and only items keyed by
    // GoodsRowKey are counted, by their index.
    LaunchedEffect(listState.layoutInfo.visibleItemsInfo) {
        val currentVisibleItems = listState.layoutInfo.visibleItemsInfo
            .mapNotNull { it.key as? GoodsRowKey }
            .map { key ->
                key.index
            }

        val currentTopItemIndex = currentVisibleItems.firstOrNull()
        val currentBottomItemIndex = currentVisibleItems.lastOrNull()

        // Work runs only when the first or last index moves; on the first run both stored values
        // are null, so all visible goods are logged.
        if (
            (lastTopItemIndex.value != currentTopItemIndex) ||
            lastBottomItemIndex.value != currentBottomItemIndex
        ) {
            val lastVisibleItemsLocal = lastVisibleItems.value
            // Example: previous [3, 4, 5] and current [4, 5, 6, 7] log [6, 7].
            val newItemIndexes = currentVisibleItems.filter { index ->
                index !in lastVisibleItemsLocal
            }
            if (newItemIndexes.isNotEmpty()) {
                logEvent(newItemIndexes)
            }

            // An empty visible list stores empty state, so rows that reappear later are logged
            // again.
            lastVisibleItems.value = currentVisibleItems
            lastTopItemIndex.value = currentTopItemIndex
            lastBottomItemIndex.value = currentBottomItemIndex
        }
    }
}
