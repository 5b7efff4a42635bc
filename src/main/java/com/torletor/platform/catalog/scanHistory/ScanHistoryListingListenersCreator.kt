/*
 * Builds the listener bundles that wire the scan history listing UI to ScanHistoryViewModel, so
 * that every handled user action becomes a ScanHistoryEffect passed to viewModel.effect.
 * createListingViewStateWithListeners is the entry point: it reads the current listing state and
 * pairs it with the listeners that state needs. The private builders below each supply one bundle,
 * and several of them capture the same viewModel.
 */
package com.torletor.platform.catalog.scanHistory

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsItemNotifyEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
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
 * Only a programmatic scroll to the top is reported, as ItemsScrolledToTop. Reaching the bottom is
 * ignored because nothing loads more items.
 */
internal fun createListStateLaunchedEffectListeners(
    viewModel: ScanHistoryViewModel
): ListStateLaunchedEffectListeners {
    return ListStateLaunchedEffectListeners(
        onItemsScrolledToTopProgrammatically = {
            viewModel.effect(ScanHistoryEffect.Items.ItemsScrolledToTop)
        },
        onItemsScrolledToBottom = {}
    )
}

internal fun createListingViewStateWithListeners(
    viewState: ScanHistoryViewState,
    viewModel: ScanHistoryViewModel
): ListingViewStateWithListeners {
    // This when is an expression with no else branch, so a new ListingViewState subtype will not
    // compile until a branch is added here.
    return when (val listingViewState = viewState.listingViewState) {
        is ListingViewState.Items -> {
            // The Items state is the only state that gets preview and scroll listeners. New
            // lambdas are built on every call, and each one captures the given viewModel.
            ListingViewStateWithListeners.Items(
                viewState = listingViewState,
                listeners = createItemsListeners(),
                productPreviewListeners = createPreviewClickListener(viewModel = viewModel),
                listStateLaunchedEffectListeners = createListStateLaunchedEffectListeners(
                    viewModel = viewModel
                )
            )
        }

        is ListingViewState.Error -> {
            // The Error state is given only the retry listener. Its viewState is passed through
            // unchanged.
            ListingViewStateWithListeners.Error(
                viewState = listingViewState,
                listeners = createErrorListeners(viewModel = viewModel)
            )
        }

        is ListingViewState.Placeholder -> {
            ListingViewStateWithListeners.Placeholder(
                viewState = listingViewState,
                listeners = createPlaceholderListeners()
            )
        }
    }
}

private fun createPreviewClickListener(
    viewModel: ScanHistoryViewModel
): ProductPreviewListeners {
    // A preview tap navigates to goods details, and a like tap toggles favorites. The decrease,
    // increase and awaiting battery buttons all send StartGoodsOperationWithStampsCheck with the
    // goodsId of the tapped productData and differ only in the operation. AddToCart is constructed
    // with no arguments. For an out-of-stock product, the single button starts a notify request
    // for that goods id. The end of the favorite animation is reported with the goods id and its
    // new inFavorites flag.
    return ProductPreviewListeners(
        onPreviewClickListener = { goodsId ->
            viewModel.effect(ScanHistoryEffect.Navigate.ToGoodsDetails(goodsId = goodsId))
        },
        onLikeClick = { goodsId ->
            viewModel.effect(ScanHistoryEffect.Favorites.OnClick(goodsId = goodsId))
        },
        waresBatteryListeners = { productData: VerticalProductPreviewData ->
            BatteryButtons.WaresBatteryListeners(
                onDecreaseClick = {
                    viewModel.effect(
                        ScanHistoryEffect.Stamps.StartGoodsOperationWithStampsCheck(
                            goodsId = productData.goodsId,
                            operation = GoodsOperationUtils.Operation.Decrease
                        )
                    )
                },
                onIncreaseClick = {
                    viewModel.effect(
                        ScanHistoryEffect.Stamps.StartGoodsOperationWithStampsCheck(
                            goodsId = productData.goodsId,
                            operation = GoodsOperationUtils.Operation.Increase
                        )
                    )
                },
                onAwaitingClick = {
                    viewModel.effect(
                        ScanHistoryEffect.Stamps.StartGoodsOperationWithStampsCheck(
                            goodsId = productData.goodsId,
                            operation = GoodsOperationUtils.Operation.AddToCart()
                        )
                    )
                }
            )
        },
        outOfStockBatteryListeners = {
            BatteryButtons.OutOfStockBatteryListeners(
                onClick = {
                    viewModel.effect(ScanHistoryEffect.CartItemNotify(GoodsItemNotifyEffect.Start(it.goodsId)))
                }
            )
        },
        onAnimationEnded = { goodsId, inFavorites ->
            viewModel.effect(ScanHistoryEffect.Favorites.AnimationEnded(goodsId = goodsId, inFavorites = inFavorites))
        }
    )
}

/**
 * This screen has no paging, so the next-page retry does nothing.
 */
private fun createItemsListeners(): ItemsListeners {
    return ItemsListeners(onNextPageErrorClick = {})
}

private fun createErrorListeners(
    viewModel: ScanHistoryViewModel
): ErrorListeners {
    // The error button only emits OnErrorButtonClicked. Any reload that follows is decided by the
    // view model.
    return ErrorListeners(
        onErrorButtonClicked = { viewModel.effect(ScanHistoryEffect.OnErrorButtonClicked) }
    )
}

private fun createPlaceholderListeners(): PlaceholderListeners {
    // The placeholder button is a no-op, so tapping it on this screen has no effect.
    return PlaceholderListeners(onPlaceholderButtonClick = {})
}
