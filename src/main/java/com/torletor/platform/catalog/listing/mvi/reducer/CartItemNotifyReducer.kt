/*
 * Folds each phase of a goods notify subscription, carried by a CartItemNotify effect, into a new
 * listing state built with copy, so the input state is left untouched. Send, Updated and Error
 * edit the localGoods entry for the effect's goodsId through GoodsNotifyUtils extensions, while
 * Success and Error set snackbarType. Success reads isUserNotified from localGoods, so its
 * snackbar reflects whatever earlier effects stored there.
 */
package com.torletor.platform.catalog.listing.mvi.reducer

import com.torletor.platform.cart.GoodsNotifyUtils
import com.torletor.platform.cart.effect.GoodsItemNotifyEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState

/**
 * Reducer для эффектов [GoodsListingEffect.CartItemNotify].
 */
internal class CartItemNotifyReducer : (GoodsListingEffect.CartItemNotify, GoodsListingState) -> GoodsListingState {

    override fun invoke(effect: GoodsListingEffect.CartItemNotify, state: GoodsListingState): GoodsListingState {
        // Success yields Subscribe only when the entry exists, has goodsNotify and isUserNotified
        // is true; a missing entry, a null flag or a false flag all yield Unsubscribe. Start
        // leaves the state as is.
        return when (val notifyEffect = effect.notifyEffect) {
            is GoodsItemNotifyEffect.Start ->
                state

            is GoodsItemNotifyEffect.Send ->
                state.copy(
                    goodsItemsState = state.goodsItemsState.run {
                        copy(
                            localGoods = with(GoodsNotifyUtils) {
                                // Send sets only the loading flag; the notify value is written
                                // later by Updated.
                                localGoods.notifyLoading(key = notifyEffect.goodsId, isLoading = true)
                            }
                        )
                    }
                )

            is GoodsItemNotifyEffect.Success ->
                state.copy(
                    snackbarType = state.goodsItemsState.localGoods[notifyEffect.goodsId]
                        ?.goodsNotify
                        ?.isUserNotified
                        ?.takeIf { it }
                        ?.let { GoodsListingState.SnackbarType.Notify.Subscribe }
                        ?: GoodsListingState.SnackbarType.Notify.Unsubscribe

                )

            is GoodsItemNotifyEffect.Updated ->
                state.copy(
                    goodsItemsState = state.goodsItemsState.run {
                        copy(
                            localGoods = with(GoodsNotifyUtils) {
                                // notify runs first and notifyLoading runs on its result, so the
                                // subscription value and the cleared loading flag land in the same
                                // copy.
                                localGoods.notify(key = notifyEffect.goodsId, isNotified = notifyEffect.goodsNotificationResult.isSubscribed)
                                    .notifyLoading(key = notifyEffect.goodsId, isLoading = false)
                            }
                        )
                    }
                )

            is GoodsItemNotifyEffect.Error ->
                state.copy(
                    goodsItemsState = state.goodsItemsState.run {
                        copy(
                            localGoods = with(GoodsNotifyUtils) {
                                // Error clears the loading flag but keeps the stored notify value.
                                localGoods.notifyLoading(key = notifyEffect.goodsId, isLoading = false)
                            }
                        )
                    },
                    snackbarType = GoodsListingState.SnackbarType.Error(notifyEffect.throwable)
                )
        }
    }
}
