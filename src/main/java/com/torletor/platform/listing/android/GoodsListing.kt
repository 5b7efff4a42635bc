/*
 * Picks what the goods listing renders from the current view state: the items with their
 * list-state effects, a full-screen error, or a placeholder.
 */
package com.torletor.platform.listing.android

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

@Composable
fun GoodsListing(
    listingViewStateWithListeners: ListingViewStateWithListeners,
    goodsLazyListState: LazyListState,
    isExpanded: MutableTransitionState<Boolean>
) {
    // Any state other than these three renders nothing.
    when (listingViewStateWithListeners) {
        is ListingViewStateWithListeners.Items -> {
            ListingItems(listingViewStateWithListeners, goodsLazyListState)
            // These effects run only while the Items state is shown, using the same list state and
            // expansion flag as the rendered items.
            ListStateLaunchedEffects(listingViewStateWithListeners, goodsLazyListState, isExpanded)
        }
        is ListingViewStateWithListeners.Error -> Error(listingViewStateWithListeners)
        is ListingViewStateWithListeners.Placeholder -> Placeholder(listingViewStateWithListeners)
        else -> {}
    }
}
