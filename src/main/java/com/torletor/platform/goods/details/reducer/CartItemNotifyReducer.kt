/*
 * Reduces each stage of a goods subscription request into the details state. Send marks the item
 * as loading. Updated writes the server's subscription result and clears loading. Success only
 * picks a snackbar. Error clears loading and shows the error. Start leaves the state as it is.
 * Every branch returns either the same state or a copy of it.
 */
package com.torletor.platform.goods.details.reducer

import com.torletor.platform.cart.GoodsNotifyUtils
import com.torletor.platform.cart.effect.GoodsItemNotifyEffect
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState

class CartItemNotifyReducer :
    (GoodsDetailsEffect.CartItemNotify, GoodsDetailsState) -> GoodsDetailsState {
    override fun invoke(
        effect: GoodsDetailsEffect.CartItemNotify,
        state: GoodsDetailsState
    ): GoodsDetailsState {
        return when (val notifyEffect = effect.notifyEffect) {
            is GoodsItemNotifyEffect.Start -> state
            is GoodsItemNotifyEffect.Send -> {
                state.copy(
                    localGoods = with(GoodsNotifyUtils) {
                        state.localGoods.notifyLoading(key = notifyEffect.goodsId, isLoading = true)
                    }
                )
            }
            is GoodsItemNotifyEffect.Success -> {
                // Reads the flag already stored in localGoods, so the snackbar reflects the last
                // Updated that was applied. A missing item or a null flag falls through to
                // Unsubscribe.
                val snackbarType = if (state.localGoods[notifyEffect.goodsId]?.goodsNotify?.isUserNotified == true) {
                    GoodsDetailsState.SnackbarType.Notify.Subscribe
                } else {
                    GoodsDetailsState.SnackbarType.Notify.Unsubscribe
                }
                state.copy(snackbarType = snackbarType)
            }
            is GoodsItemNotifyEffect.Updated -> {
                state.copy(
                    localGoods = with(GoodsNotifyUtils) {
                        // notify runs before notifyLoading on the same chain, so the subscription
                        // result and the cleared loading flag land in a single state copy.
                        state.localGoods
                            .notify(key = notifyEffect.goodsId, isNotified = notifyEffect.goodsNotificationResult.isSubscribed)
                            .notifyLoading(key = notifyEffect.goodsId, isLoading = false)
                    }
                )
            }
            is GoodsItemNotifyEffect.Error -> {
                state.copy(
                    localGoods = with(GoodsNotifyUtils) {
                        state.localGoods.notifyLoading(key = notifyEffect.goodsId, isLoading = false)
                    },
                    snackbarType = GoodsDetailsState.SnackbarType.Error(notifyEffect.throwable)
                )
            }
        }
    }
}
