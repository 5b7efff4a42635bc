/*
 * Pairs each listing view state with the listener objects its screen needs, following
 * ListingViewState's three cases. Items also carries listeners for product previews and for the
 * list-state effect.
 */
package com.torletor.platform.listing.android

import androidx.compose.runtime.Immutable

@Immutable
sealed class ListingViewStateWithListeners {

    class Error(
        val viewState: ListingViewState.Error,
        val listeners: ErrorListeners
    ) : ListingViewStateWithListeners()

    class Items(
        val viewState: ListingViewState.Items,
        val listeners: ItemsListeners,
        val productPreviewListeners: ProductPreviewListeners,
        val listStateLaunchedEffectListeners: ListStateLaunchedEffectListeners,
    ) : ListingViewStateWithListeners()

    class Placeholder(
        val viewState: ListingViewState.Placeholder,
        val listeners: PlaceholderListeners
    ) : ListingViewStateWithListeners()

}
