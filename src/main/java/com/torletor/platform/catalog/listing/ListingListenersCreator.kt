/*
 * Turns the goods listing screen's UI callbacks into GoodsListingEffect values sent through
 * GoodsListingViewModel.effect, grouped into the listener bundles that the shared listing widgets
 * accept. createListingViewStateWithListeners is the entry point for the list body: it checks the
 * current view state and attaches only the bundles that variant needs, using the smaller creators
 * below. Each lambda captures only the view model, so every call builds new listener objects that
 * hold no state of their own.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsItemNotifyEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.viewstate.GoodsListingViewState
import com.torletor.platform.listing.android.BottomFloatingButtonsListeners
import com.torletor.platform.listing.android.ChipsListeners
import com.torletor.platform.listing.android.ChipsViewState
import com.torletor.platform.listing.android.ErrorListeners
import com.torletor.platform.listing.android.ItemsListeners
import com.torletor.platform.listing.android.ListStateLaunchedEffectListeners
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.platform.listing.android.PlaceholderListeners
import com.torletor.platform.listing.android.ProductPreviewListeners
import com.torletor.uikit.components.BatteryButtons

/**
 * Selecting a chip sends both its chipsId and the chip's text in one Select effect.
 */
internal fun createChipsListeners(viewModel: GoodsListingViewModel): ChipsListeners {
    val chipsListeners = { itemData: ChipsViewState.ChipsItem ->
        viewModel.effect(GoodsListingEffect.Chips.Select(itemData.chipsId, itemData.chips.text))
    }

    return ChipsListeners(chipsListeners)
}


/**
 * Both floating buttons become navigation effects handled by the interactor, unlike back and scan,
 * which the view model sends straight to the router.
 */
internal fun createBottomFloatingButtonsListeners(viewModel: GoodsListingViewModel): BottomFloatingButtonsListeners {
    return BottomFloatingButtonsListeners(
        onFiltersClick = { viewModel.effect(GoodsListingEffect.Navigation.ToFilters) },
        onSortingClick = { viewModel.effect(GoodsListingEffect.Navigation.ToSort) }
    )
}

/**
 * Reaching the bottom of the list sends the next-page request, and a programmatic scroll to the
 * top is reported back as ItemsScrolledToTop.
 */
internal fun createListStateLaunchedEffectListeners(viewModel: GoodsListingViewModel): ListStateLaunchedEffectListeners {
    return ListStateLaunchedEffectListeners(
        onItemsScrolledToTopProgrammatically = { viewModel.effect(GoodsListingEffect.Items.ItemsScrolledToTop) },
        onItemsScrolledToBottom = { viewModel.effect(GoodsListingEffect.Items.NextPage.ScrolledToBottom) }
    )
}

/**
 * Pairs each listing variant with its listeners: Error gets the error button, Placeholder gets the
 * clear-filters button, and Items gets retry, product preview and scroll listeners.
 */
internal fun createListingViewStateWithListeners(
    viewState: GoodsListingViewState,
    viewModel: GoodsListingViewModel
): ListingViewStateWithListeners {
    // This when is used as an expression with no else branch, so it must be exhaustive;
    // ListingViewState is therefore a closed hierarchy, and a new variant will not compile until
    // it gets a branch here.
    return when (val listingViewState = viewState.listingViewState) {
        is ListingViewState.Error -> ListingViewStateWithListeners.Error(
            viewState = listingViewState,
            listeners = createErrorListeners(viewModel)
        )

        is ListingViewState.Items -> ListingViewStateWithListeners.Items(
            viewState = listingViewState,
            listeners = createItemsListeners(viewModel),
            productPreviewListeners = createPreviewClickListener(viewModel),
            listStateLaunchedEffectListeners = createListStateLaunchedEffectListeners(viewModel)
        )

        is ListingViewState.Placeholder -> ListingViewStateWithListeners.Placeholder(
            viewState = listingViewState,
            listeners = createPlaceholderListeners(viewModel)
        )
    }
}

/**
 * Wires the product cards: a tap opens goods details, the like button sends Favorites.OnClick, and
 * the end of the like animation reports the goods id together with the favourite flag.
 */
internal fun createPreviewClickListener(model: GoodsListingViewModel): ProductPreviewListeners {
    // Every battery button of an available item sends a stamps-checked goods operation; decrease,
    // increase and the awaiting button differ only in the operation, and the last one builds a new
    // AddToCart on each click, while the button of an out-of-stock item starts a
    // GoodsItemNotifyEffect for its goodsId.
    return ProductPreviewListeners(
        onPreviewClickListener = { model.effect(GoodsListingEffect.Navigation.ToGoodsDetails(it)) },
        onLikeClick = { model.effect(GoodsListingEffect.Favorites.OnClick(it)) },
        waresBatteryListeners = {
            BatteryButtons.WaresBatteryListeners(
                onDecreaseClick = {
                    model.effect(
                        GoodsListingEffect.Stamps.StartGoodsOperationWithStampsCheck(
                            goodsId = it.goodsId,
                            operation = GoodsOperationUtils.Operation.Decrease,
                        )
                    )
                },
                onIncreaseClick = {
                    model.effect(
                        GoodsListingEffect.Stamps.StartGoodsOperationWithStampsCheck(
                            goodsId = it.goodsId,
                            operation = GoodsOperationUtils.Operation.Increase,
                        )
                    )
                },
                onAwaitingClick = {
                    model.effect(
                        GoodsListingEffect.Stamps.StartGoodsOperationWithStampsCheck(
                            goodsId = it.goodsId,
                            operation = GoodsOperationUtils.Operation.AddToCart()
                        )
                    )
                }
            )
        },
        outOfStockBatteryListeners = { goodsData ->
            BatteryButtons.OutOfStockBatteryListeners(
                onClick = { model.effect(GoodsListingEffect.CartItemNotify(GoodsItemNotifyEffect.Start(goodsData.goodsId))) },
            )
        },
        onAnimationEnded = { goodsId, isFavorite ->
            model.effect(GoodsListingEffect.Favorites.AnimationEnded(goodsId, isFavorite))
        }
    )
}

/**
 * Only the next-page error row gets a listener here; its retry sends NextPage.OnRetryClicked.
 */
internal fun createItemsListeners(model: GoodsListingViewModel): ItemsListeners {
    return ItemsListeners(
        onNextPageErrorClick = { model.effect(GoodsListingEffect.Items.NextPage.OnRetryClicked) }
    )
}

/**
 * The full-screen error button sends a single effect with no payload.
 */
internal fun createErrorListeners(model: GoodsListingViewModel): ErrorListeners {
    return ErrorListeners(
        onErrorButtonClicked = { model.effect(GoodsListingEffect.OnErrorButtonClicked) }
    )
}

/**
 * The placeholder's only action is to send ClearFilters.
 */
internal fun createPlaceholderListeners(model: GoodsListingViewModel): PlaceholderListeners {
    return PlaceholderListeners(
        onPlaceholderButtonClick = { model.effect(GoodsListingEffect.ClearFilters) }
    )
}
