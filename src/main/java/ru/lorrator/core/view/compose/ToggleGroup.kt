/*
 * Renders a scrollable single-choice list inside a LazyColumn: an optional header, one Toggle per
 * item, then an optional footer. Clicking an unselected toggle clears isSelected on every item in
 * the shared list, marks the clicked one, then reports it through onItemClick. A positive
 * scrollToPosition triggers a delayed scroll once the list is composed.
 */
package ru.lorrator.core.view.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@Composable
fun <T> ToggleGroup(
    modifier: Modifier = Modifier,
    toggleItems: List<ToggleItem<T>>,
    onItemClick: (item: ToggleItem<T>) -> Unit,
    scrollToPosition: Int = 0,
    headerContent: @Composable LazyItemScope.() -> Unit = {},
    bottomContent: @Composable LazyItemScope.() -> Unit = {}
) {

    val scrollState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = scrollState
    ) {
        item {
            headerContent()
        }
        items(toggleItems.size) { index ->
            val item = toggleItems[index]
            Toggle(
                modifier = modifier,
                title = item.title,
                isSelected = item.isSelected,
                textStyle = MaterialTheme.typography.subtitle2,
                onClick = {
                    if (item.isSelected) {
                        // Clicking the already-selected item does nothing, so onItemClick fires
                        // only when the selection changes.
                        return@Toggle
                    }
                    toggleItems.forEach { it.isSelected = false }
                    item.isSelected = true
                    onItemClick.invoke(item)
                }
            )
        }
        item {
            bottomContent()
        }
    }
    if (scrollToPosition > 0) {
        // Positions above toggleItems.size + 2 are clamped to it, so with 3 items a request of 9
        // gives index 5.
        val scrollIndex = if (scrollToPosition > toggleItems.size + 2) toggleItems.size + 2 else scrollToPosition
        // Scroll to the requested item after a short delay
        val scrollBlock = remember<suspend CoroutineScope.() -> Unit>(scrollState, scrollIndex) {
            {
                delay(350)
                scrollState.scrollToItem(index = scrollIndex)
            }
        }
        // Keyed on the state and the clamped index, the effect restarts only when either changes,
        // and it waits 350 ms before scrolling.
        LaunchedEffect(scrollState, scrollIndex, block = scrollBlock)
    }
}
