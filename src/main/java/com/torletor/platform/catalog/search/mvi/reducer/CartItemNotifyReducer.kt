/*
 * Applies the stages of a goods notification subscription request to search state, returning a new
 * state each time. Send marks the item as loading, Updated stores the subscribed flag and clears
 * loading, and Error clears loading and shows an error snackbar. Success only picks a subscribe or
 * unsubscribe snackbar from the flag already held in localGoods, so it reflects the last applied
 * Updated. Start leaves the state unchanged.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.cart.GoodsNotifyUtils
import com.torletor.platform.cart.effect.GoodsItemNotifyEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.catalog.search.mvi.GoodsSearchState.SnackbarType

/**
 * The reducer is a function type, so callers invoke it like a function, and it builds every result
 * with copy.
 */
internal class CartItemNotifyReducer : (GoodsSearchEffect.CartItemNotify, GoodsSearchState) -> GoodsSearchState {

    override fun invoke(
        effect: GoodsSearchEffect.CartItemNotify,
        state: GoodsSearchState
    ): GoodsSearchState {
        // The when is an expression with no else branch, so a new GoodsItemNotifyEffect subtype
        // needs its own branch here.
        return when (val notifyEffect = effect.notifyEffect) {
            is GoodsItemNotifyEffect.Error -> state.copy(
                goodsItemsState = state.goodsItemsState.copy(
                    localGoods = with(GoodsNotifyUtils) {
                        // Only loading is cleared, so the notified flag keeps the value it had
                        // before the request.
                        state.goodsItemsState.localGoods.notifyLoading(
                            key = notifyEffect.goodsId,
                            isLoading = false,
                        )
                    },
                ),
                snackbarType = SnackbarType.Error(
                    throwable = notifyEffect.throwable,
                ),
            )
            is GoodsItemNotifyEffect.Updated -> state.copy(
                goodsItemsState = state.goodsItemsState.copy(
                    localGoods = with(GoodsNotifyUtils) {
                        // notifyLoading is chained onto the map that notify returns, so both
                        // changes reach the same item in a single copy.
                        state.goodsItemsState.localGoods.notify(
                            key = notifyEffect.goodsId,
                            isNotified = notifyEffect.goodsNotificationResult.isSubscribed,
                        ).notifyLoading(
                            key = notifyEffect.goodsId,
                            isLoading = false
                        )
                    },
                ),
            )
            is GoodsItemNotifyEffect.Success -> state.copy(
                snackbarType = when (
                    state
                        .goodsItemsState
                        .localGoods[notifyEffect.goodsId]
                        ?.goodsNotify
                        ?.isUserNotified
                ) {
                    // If the item is missing or has no goodsNotify, the value is null and falls
                    // through to Unsubscribe.
                    true -> SnackbarType.Notify.Subscribe
                    else -> SnackbarType.Notify.Unsubscribe
                },
            )
            is GoodsItemNotifyEffect.Send -> state.copy(
                goodsItemsState = state.goodsItemsState.copy(
                    localGoods = with(GoodsNotifyUtils) {
                        // This loading flag is cleared only by Updated or Error, because Success
                        // does not touch localGoods.
                        state.goodsItemsState.localGoods.notifyLoading(
                            key = notifyEffect.goodsId,
                            isLoading = true
                        )
                    },
                ),
            )
            is GoodsItemNotifyEffect.Start -> state
        }
    }
}
