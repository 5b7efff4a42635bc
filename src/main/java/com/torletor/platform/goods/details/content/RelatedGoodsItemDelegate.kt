/*
 * Shows a horizontally scrolling row of related goods on the goods details screen, or nothing
 * while the view state is not visible. During loading it fills the row with four placeholder cards
 * that share one breathing animation color; otherwise it draws one product preview per item. Each
 * tap on a preview goes to the view model as a GoodsDetailsAction that carries a goods id, so the
 * view model owns all cart and favorite state.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.torletor.platform.goods.details.GoodsDetailsAction
import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.uikit.Theme
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MiniVerticalProductCarcass
import com.torletor.uikit.components.productpreview.MiniVerticalProductPreview
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

@Composable
fun RelatedGoodsItemDelegate(
    viewState: GoodsViewState.RelatedGoodsItemsViewState,
    viewModel: GoodsDetailsViewModel
) {
    // When isVisible is false nothing is emitted, so the row takes no space and the loading
    // animation is never started.
    if (viewState.isVisible) {
        // The color state is created once, outside the LazyRow, so every placeholder card reads
        // the same value and they fade together; it exists even when items have already loaded.
        val loadingColor = fadingInfiniteLoadingAnimationState(AnimationParams.mainBgBreatheAnimationParams())
        LazyRow(
            contentPadding = PaddingValues(horizontal = Theme.dimens.largeSpacing),
            horizontalArrangement = Arrangement.spacedBy(
                space = Theme.dimens.mediumSpacing
            )
        ) {
            // isLoading wins over items: while it is true, any items already in the state are not
            // shown.
            if (viewState.isLoading) {
                // Placeholder cards while related goods are loading
                items(4) {
                    MiniVerticalProductCarcass(Modifier, loadingColor.value)
                }
            } else {
                // Keys tie each preview's composition state to its product across list changes;
                // LazyRow rejects duplicate keys, so goodsId must be unique within items. Cart
                // callbacks use the captured data.goodsId, while the preview and like callbacks
                // use the id handed back by the preview, and favorite clicks are tagged with
                // source SIMILAR_PRODUCTS.
                items(viewState.items, key = { it.goodsId }) { data ->
                    MiniVerticalProductPreview(
                        Modifier,
                        productPreviewData = data,
                        waresBatteryListeners = BatteryButtons.WaresBatteryListeners(
                            onDecreaseClick = { viewModel.action(GoodsDetailsAction.CartItem.Decrease(data.goodsId)) },
                            onIncreaseClick = { viewModel.action(GoodsDetailsAction.CartItem.Increase(data.goodsId)) },
                            onAwaitingClick = { viewModel.action(GoodsDetailsAction.CartItem.AddToCart(data.goodsId)) }
                        ),
                        outOfStockBatteryListeners = BatteryButtons.OutOfStockBatteryListeners(
                            onClick = {
                                viewModel.action(GoodsDetailsAction.StartCartItemNotify(data.goodsId))
                            }
                        ),
                        onPreviewClickListener = { goodsId ->
                            viewModel.action(
                                GoodsDetailsAction.OnRelatedGoodsClick(goodsId = goodsId)
                            )
                        },
                        onLikeClick = { goodsId ->
                            viewModel.action(
                                action = GoodsDetailsAction.ToggleFavorites.OnClick(
                                    goodsId = goodsId,
                                    source = AddRemoveSource.SIMILAR_PRODUCTS
                                )
                            )
                        },
                        onAnimationEnded = { goodsId, newState ->
                            viewModel.action(
                                action = GoodsDetailsAction.ToggleFavorites.ToggleAnimationEnded(
                                    goodsId = goodsId,
                                    inFavorites = newState
                                )
                            )
                        }
                    )
                }
            }
        }
    }
}
