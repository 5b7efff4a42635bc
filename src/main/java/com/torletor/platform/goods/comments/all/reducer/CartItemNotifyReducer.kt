/*
 * Folds each cart-notification effect for the comments screen into a new CommentsAllState, driven
 * by the phase of the wrapped GoodsItemNotifyEffect. Send and the later Updated or Error phases
 * bracket a loading flag on the item in localGoods. Updated writes the subscription result.
 * Success only reads that stored flag to choose a snackbar, and Error shows the throwable.
 */
package com.torletor.platform.goods.comments.all.reducer

import com.torletor.platform.cart.GoodsNotifyUtils
import com.torletor.platform.cart.effect.GoodsItemNotifyEffect
import com.torletor.platform.goods.comments.all.CommentsAllEffect
import com.torletor.platform.goods.comments.all.CommentsAllState
import com.torletor.platform.goods.comments.all.CommentsAllState.SnackbarType

/**
 * Reducer для обработки сайд-эффектов [CommentsAllEffect.CartItemNotify].
 */
internal class CartItemNotifyReducer :
    (CommentsAllEffect.CartItemNotify, CommentsAllState) -> CommentsAllState {

    /**
     * Returns a copy of state, or state itself for Start; every phase is keyed by the effect's
     * goodsId.
     */
    override fun invoke(effect: CommentsAllEffect.CartItemNotify, state: CommentsAllState): CommentsAllState {
        return when (val notifyEffect = effect.notifyEffect) {
            is GoodsItemNotifyEffect.Start -> {
                // Start changes nothing; the loading flag is first raised by Send.
                state
            }
            is GoodsItemNotifyEffect.Send -> {
                state.copy(
                    localGoods = with(GoodsNotifyUtils) {
                        // Raises the item's loading flag through GoodsNotifyUtils; Updated or
                        // Error lowers it again.
                        state.localGoods.notifyLoading(
                            key = notifyEffect.goodsId,
                            isLoading = true
                        )
                    }
                )
            }
            is GoodsItemNotifyEffect.Success -> {
                // Null when localGoods has no entry for goodsId or that entry has no goodsNotify;
                // the loading flag is left as it is here.
                val isNotifyEnabled = state.localGoods[notifyEffect.goodsId]?.goodsNotify?.isUserNotified

                // The flag maps to the snackbar: true gives Subscribe, false gives Unsubscribe,
                // and null clears any pending snackbar type.
                state.copy(
                    snackbarType = when (isNotifyEnabled) {
                        true -> SnackbarType.Notify.Subscribe
                        false -> SnackbarType.Notify.Unsubscribe
                        else -> null
                    }
                )
            }
            is GoodsItemNotifyEffect.Updated -> {
                state.copy(
                    localGoods = with(GoodsNotifyUtils) {
                        // Stores the server's isSubscribed first and then clears loading, both on
                        // the same key, so the item ends up with the new value and not loading.
                        state.localGoods
                            .notify(
                                key = notifyEffect.goodsId,
                                isNotified = notifyEffect.goodsNotificationResult.isSubscribed
                            )
                            .notifyLoading(
                                key = notifyEffect.goodsId,
                                isLoading = false
                            )
                    }
                )
            }
            is GoodsItemNotifyEffect.Error -> {
                // Clears loading but leaves the stored subscription flag unchanged, so the item
                // keeps its pre-request value.
                state.copy(
                    localGoods = with(GoodsNotifyUtils) {
                        state.localGoods.notifyLoading(
                            key = notifyEffect.goodsId,
                            isLoading = false
                        )
                    },
                    snackbarType = SnackbarType.Error(throwable = notifyEffect.throwable)
                )
            }
        }
    }
}
