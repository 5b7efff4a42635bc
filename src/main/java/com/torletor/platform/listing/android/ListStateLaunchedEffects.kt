/*
 * Ties a listing's lazy list to its view state through three launched effects: jumping to the top
 * on request, detecting the bottom, and expanding or collapsing by scroll direction. The first two
 * read effect params from the view state and report back through its listeners. The third writes
 * into a caller-owned transition state and runs only when one is given.
 */
package com.torletor.platform.listing.android

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue

import com.lansatec.core.ui.scrolls.isScrolledToLastIndexWithOffset

@Composable
fun ListStateLaunchedEffects(
    listingViewStateWithListeners: ListingViewStateWithListeners.Items,
    goodsLazyListState: LazyListState,
    isExpanded: MutableTransitionState<Boolean>?
) {
    ScrollToTopLaunchedEffect(
        items = listingViewStateWithListeners,
        goodsLazyListState = goodsLazyListState,
    )

    ScrolledToBottomLaunchedEffect(
        items = listingViewStateWithListeners,
        goodsLazyListState = goodsLazyListState,
    )

    isExpanded?.let {
        ShouldExpandLaunchedEffect(
            goodsLazyListState = goodsLazyListState,
            isExpanded = it
        )
    }
}

@Composable
fun ScrollToTopLaunchedEffect(
    items: ListingViewStateWithListeners.Items,
    goodsLazyListState: LazyListState
) {
    // Restarts whenever the scroll-to-top flag changes, and the check inside skips the run where
    // the flag has just turned false.
    LaunchedEffect(
        key1 = items.viewState.listStateLaunchedEffectParams.needScrollItemsToTop
    ) {
        if (items.viewState.listStateLaunchedEffectParams.needScrollItemsToTop) {
            goodsLazyListState.scrollToItem(0, 0)
            // Invoked only after the suspending scrollToItem has finished.
            items.listStateLaunchedEffectListeners.onItemsScrolledToTopProgrammatically.invoke()
        }
    }
}

@Composable
fun ScrolledToBottomLaunchedEffect(
    items: ListingViewStateWithListeners.Items,
    goodsLazyListState: LazyListState
) {
    // Keyed on the visible items list, so it reruns after each layout that changes the visible
    // items and may report the bottom more than once.
    LaunchedEffect(key1 = goodsLazyListState.layoutInfo.visibleItemsInfo) {
        // One plus one for each visible trailer, so a shown loader with hidden buttons gives 2.
        val offsetFromBottom = 1 +
            ((if (items.viewState.listStateLaunchedEffectParams.bottomLoaderVisible) 1 else 0) +
                (if (items.viewState.listStateLaunchedEffectParams.isBottomFloatingButtonsVisible) 1 else 0))

        if (goodsLazyListState.isScrolledToLastIndexWithOffset(offsetFromBottom)) {
            items.listStateLaunchedEffectListeners.onItemsScrolledToBottom.invoke()
        }
    }
}

@Composable
fun ShouldExpandLaunchedEffect(
    goodsLazyListState: LazyListState,
    isExpanded: MutableTransitionState<Boolean>
) {
    // Previous first-visible index and offset, saved so that direction comparisons survive
    // recreation; both start at 0.
    var rememberIndex by rememberSaveable { mutableStateOf(0) }
    var rememberScrollOffset by rememberSaveable { mutableStateOf(0) }
    LaunchedEffect(
        key1 = goodsLazyListState.firstVisibleItemIndex,
        key2 = goodsLazyListState.firstVisibleItemScrollOffset
    ) {
        val firstVisibleItemIndex = goodsLazyListState.firstVisibleItemIndex
        val lastVisibleItemIndex =
            goodsLazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: Int.MIN_VALUE
        val firstVisibleItemScrollOffset = goodsLazyListState.firstVisibleItemScrollOffset
        val lastItemVisible =
            lastVisibleItemIndex == goodsLazyListState.layoutInfo.totalItemsCount - 1
        // Expands at the top or when the last item shows. Otherwise a larger index or offset than
        // last time collapses and a smaller one expands, so remembered index 3 and current 5 gives
        // false. No change yields null and leaves targetState untouched.
        when {
            (firstVisibleItemIndex == 0 || lastItemVisible) -> {
                true
            }
            (rememberIndex < firstVisibleItemIndex) -> {
                false
            }
            (rememberIndex > firstVisibleItemIndex) -> {
                true
            }
            (rememberScrollOffset < firstVisibleItemScrollOffset) -> {
                false
            }
            (rememberScrollOffset > firstVisibleItemScrollOffset) -> {
                true
            }
            else -> null
        }?.let {
            isExpanded.targetState = it
        }
        // Stored after the decision so the next run compares against this position.
        rememberIndex = firstVisibleItemIndex
        rememberScrollOffset = firstVisibleItemScrollOffset
    }
}
