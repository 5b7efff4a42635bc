/*
 * Applies goods notification effects for one item, keyed by goodsId, to the screen state and
 * returns a new ScanHistoryState. It keeps no state of its own. Send marks the item's localGoods
 * entry as loading. Updated writes the subscription flag from the result and clears loading. Error
 * clears loading and shows an error snackbar. Success only picks a snackbar, and it reads the flag
 * already stored in localGoods, so the message depends on what earlier effects such as Updated
 * wrote there.
 */
package com.torletor.platform.catalog.scanHistory.mvi.reducer

import com.torletor.platform.cart.GoodsNotifyUtils
import com.torletor.platform.cart.effect.GoodsItemNotifyEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState

internal class CartItemNotifyReducer : (ScanHistoryEffect.CartItemNotify, ScanHistoryState) -> ScanHistoryState {

    override operator fun invoke(
        effect: ScanHistoryEffect.CartItemNotify,
        state: ScanHistoryState,
    ): ScanHistoryState {
        // The when is an expression, so each GoodsItemNotifyEffect subtype needs its own branch;
        // Start changes nothing.
        return when (val notifyEffect = effect.notifyEffect) {
            is GoodsItemNotifyEffect.Start -> state

            is GoodsItemNotifyEffect.Send -> {
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        localGoods = with(GoodsNotifyUtils) {
                            state.goodsItemsState.localGoods.notifyLoading(key = notifyEffect.goodsId, isLoading = true)
                        },
                    )
                )
            }

            is GoodsItemNotifyEffect.Success -> {
                // A missing entry or a null goodsNotify makes the comparison false, so Unsubscribe
                // is shown in those cases.
                val isSubscribed = state.goodsItemsState.localGoods[notifyEffect.goodsId]?.goodsNotify
                    ?.isUserNotified == true

                val notifyType = if (isSubscribed) {
                    ScanHistoryState.SnackbarType.Notify.Subscribe
                } else {
                    ScanHistoryState.SnackbarType.Notify.Unsubscribe
                }

                state.copy(snackbarType = notifyType)
            }

            is GoodsItemNotifyEffect.Updated -> {
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        localGoods = with(GoodsNotifyUtils) {
                            // notifyLoading is called on the map that notify returns, so both
                            // changes land in one copy; the flag comes from the server result, not
                            // from the entry's previous value.
                            state.goodsItemsState.localGoods.notify(key = notifyEffect.goodsId, isNotified = notifyEffect.goodsNotificationResult.isSubscribed)
                                .notifyLoading(key = notifyEffect.goodsId, isLoading = false)
                        },
                    )
                )
            }

            is GoodsItemNotifyEffect.Error -> {
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        localGoods = with(GoodsNotifyUtils) {
                            // Only loading is cleared here; the notify flag keeps whatever value
                            // it had before the request.
                            state.goodsItemsState.localGoods.notifyLoading(key = notifyEffect.goodsId, isLoading = false)
                        },
                    ),
                    snackbarType = ScanHistoryState.SnackbarType.Error(notifyEffect.throwable)
                )
            }
        }
    }
}
