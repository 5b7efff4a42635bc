package com.torletor.platform.catalog.search

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsItemNotifyEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.listing.android.BottomFloatingButtonsListeners
import com.torletor.platform.listing.android.ChipsListeners
import com.torletor.platform.listing.android.ErrorListeners
import com.torletor.platform.listing.android.ItemsListeners
import com.torletor.platform.listing.android.ListStateLaunchedEffectListeners
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.platform.listing.android.PlaceholderListeners
import com.torletor.platform.listing.android.ProductPreviewListeners
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * Maps the two scroll callbacks of the list to effects: a programmatic scroll to the top sends
 * Items.ItemsScrolledToTop, and reaching the bottom sends NextPage.ScrolledToBottom. Each call
 * builds a new listener object. Within this file it is used only for the Items branch of
 * createListingViewStateWithListeners.
 */
internal fun createListStateLaunchedEffectListeners(viewModel: GoodsSearchViewModel) = ListStateLaunchedEffectListeners(
    onItemsScrolledToTopProgrammatically = { viewModel.effect(GoodsSearchEffect.Items.ItemsScrolledToTop) },
    onItemsScrolledToBottom = { viewModel.effect(GoodsSearchEffect.Items.NextPage.ScrolledToBottom) },
)

/**
 * Pairs the listing state with the listeners that its branch needs, chosen by the runtime type of
 * viewState.listingViewState. Items gets item, preview and scroll listeners, while Error and
 * Placeholder get only their own. The when is used as a value with no else branch, so it must
 * cover every subtype of ListingViewState, and adding a subtype needs a branch here. Every
 * listener captures viewModel and reports only through viewModel.effect.
 */
internal fun createListingViewStateWithListeners(
    viewState: GoodsSearchViewState.CenterContent.Listing,
    viewModel: GoodsSearchViewModel,
) = when (val listingViewState = viewState.listingViewState) {
    is ListingViewState.Items -> ListingViewStateWithListeners.Items(
        viewState = listingViewState,
        listeners = createItemsListeners(viewModel),
        productPreviewListeners = createPreviewClickListener(viewModel),
        listStateLaunchedEffectListeners = createListStateLaunchedEffectListeners(viewModel),
    )
    is ListingViewState.Error ->
        ListingViewStateWithListeners.Error(
            viewState = listingViewState,
            listeners = createErrorListeners(viewModel),
        )
    is ListingViewState.Placeholder ->
        ListingViewStateWithListeners.Placeholder(
            viewState = listingViewState,
            listeners = createPlaceholderListeners(viewModel),
        )
}

/**
 * The like button sends the favorites effect. All three cart buttons go
 * through the stamps check, never straight to the cart, and each uses the goodsId of the preview
 * it was built for.
 */
internal fun createPreviewClickListener(
    viewModel: GoodsSearchViewModel,
) = ProductPreviewListeners(
    onPreviewClickListener = { productId: String -> viewModel.effect(GoodsSearchEffect.Navigate.ToGoodsDetails(productId)) },
    onLikeClick = { productId: String -> viewModel.effect(GoodsSearchEffect.Favorites.OnClick(productId)) },
    waresBatteryListeners = { preview: VerticalProductPreviewData ->
        BatteryButtons.WaresBatteryListeners(
            onDecreaseClick = { viewModel.effect(GoodsSearchEffect.Stamps.StartGoodsOperationWithStampsCheck(preview.goodsId, GoodsOperationUtils.Operation.Decrease)) },
            onIncreaseClick = { viewModel.effect(GoodsSearchEffect.Stamps.StartGoodsOperationWithStampsCheck(preview.goodsId, GoodsOperationUtils.Operation.Increase)) },
            onAwaitingClick = { viewModel.effect(GoodsSearchEffect.Stamps.StartGoodsOperationWithStampsCheck(preview.goodsId, GoodsOperationUtils.Operation.AddToCart())) },
        )
    },
    outOfStockBatteryListeners = { preview: VerticalProductPreviewData ->
        BatteryButtons.OutOfStockBatteryListeners(onClick = {
            viewModel.effect(GoodsSearchEffect.CartItemNotify(GoodsItemNotifyEffect.Start(preview.goodsId)))
        })
    },
    onAnimationEnded = { itemId: String, favorite: Boolean ->
        viewModel.effect(GoodsSearchEffect.Favorites.AnimationEnded(itemId, favorite))
    },
)

/**
 * The only callback here is retry after a failed next-page load, which sends
 * NextPage.OnRetryClicked. It is attached to the Items branch above, beside the bottom-scroll
 * effect that requests the next page.
 */
internal fun createItemsListeners(
    viewModel: GoodsSearchViewModel,
) = ItemsListeners(
    onNextPageErrorClick = { viewModel.effect(GoodsSearchEffect.Items.NextPage.OnRetryClicked) },
)

/**
 * Sends both the chipsId and the chip's displayed text of the selected item, so the effect carries
 * the label as well as the id. No function in this file calls it, so chips are wired to the view
 * model outside createListingViewStateWithListeners.
 */
internal fun createChipsListeners(
    viewModel: GoodsSearchViewModel,
) = ChipsListeners(
    onChipsSelect = { itemData ->
        viewModel.effect(GoodsSearchEffect.Chips.Select(itemData.chipsId, itemData.chips.text))
    },
)

/**
 * The error button sends OnErrorButtonClicked without any data from the error state it was built
 * for.
 */
internal fun createErrorListeners(
    viewModel: GoodsSearchViewModel,
) = ErrorListeners(onErrorButtonClicked = {
    viewModel.effect(GoodsSearchEffect.OnErrorButtonClicked)
})

/**
 * The placeholder button sends ClearFilters instead of a retry effect, so pressing it resets the
 * active filters.
 */
internal fun createPlaceholderListeners(
    viewModel: GoodsSearchViewModel,
) = PlaceholderListeners(onPlaceholderButtonClick = {
    viewModel.effect(GoodsSearchEffect.ClearFilters)
})

/**
 * Both floating buttons only send navigation effects, one to the filters screen and one to the
 * sort screen. No function in this file calls it, so it is wired up apart from the listing
 * listeners.
 */
internal fun createBottomFloatingButtonsListeners(
    viewModel: GoodsSearchViewModel,
) = BottomFloatingButtonsListeners(
    onFiltersClick = { viewModel.effect(GoodsSearchEffect.Navigate.ToFilters) },
    onSortingClick = { viewModel.effect(GoodsSearchEffect.Navigate.ToSort) },
)
