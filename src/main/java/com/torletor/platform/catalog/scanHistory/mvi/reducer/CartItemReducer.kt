/*
 * Applies the outcome of a cart quantity operation to the item's local cart entry and to
 * updatedSyncedGoods. Skip changes nothing. Finish always stores the synced goods, and it writes
 * the new count into localGoods only when the two differ and the screen is not RESUMED.
 * DirtyFinish writes the count without touching updatedSyncedGoods. CartSyncFailed asks the failed
 * operation to undo its change on the current map, and it shows the error only while the screen is
 * RESUMED.
 */
package com.torletor.platform.catalog.scanHistory.mvi.reducer

import com.torletor.platform.cart.GoodsCountUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState
import com.torletor.platform.view.state.LifecycleState

class CartItemReducer : (ScanHistoryEffect.GoodsOperationResult, ScanHistoryState) -> ScanHistoryState {

    override operator fun invoke(
        effect: ScanHistoryEffect.GoodsOperationResult,
        state: ScanHistoryState
    ): ScanHistoryState {
        return when (val result = effect.result) {
            is GoodsOperationResultEffect.Skip -> state

            is GoodsOperationResultEffect.Finish -> {
                val localGoods = state.goodsItemsState.localGoods[result.goodsId]
                // Example: local count 3 and newQuantity 3 keeps localGoods; local count 2,
                // newQuantity 3 and a paused screen writes 3 through addToCart. While RESUMED,
                // localGoods is kept even if the counts differ. A missing entry makes the left
                // side null, so only the lifecycle check decides.
                if (localGoods?.goodsCount?.count == result.newQuantity ||
                    state.lifecycleState == LifecycleState.RESUMED
                ) {
                    state.copy(
                        goodsItemsState = state.goodsItemsState.copy(
                            updatedSyncedGoods = result.goods,
                        )
                    )
                } else {
                    state.copy(
                        goodsItemsState = state.goodsItemsState.copy(
                            localGoods = with(GoodsCountUtils) {
                                state.goodsItemsState.localGoods.addToCart(key = result.goodsId, count = result.newQuantity, stampsPerItem = result.stampsPerItem)
                            },
                            updatedSyncedGoods = result.goods
                        ),
                    )
                }
            }

            is GoodsOperationResultEffect.DirtyFinish -> {
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        localGoods = with(GoodsCountUtils) {
                            state.goodsItemsState.localGoods.addToCart(key = result.goodsId, count = result.newQuantity, stampsPerItem = result.stampsPerItem)
                        },
                    ),
                )
            }

            is GoodsOperationResultEffect.CartSyncFailed -> {
                // When the screen is not RESUMED, the current snackbar is carried over, neither
                // cleared nor replaced.
                val snackbarType = when (state.lifecycleState) {
                    LifecycleState.RESUMED -> ScanHistoryState.SnackbarType.Error(result.error)

                    else -> state.snackbarType
                }

                // undo receives the current localGoods, so any changes made since the operation
                // started are part of its input.
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        localGoods = result.failedOperation.undo(state.goodsItemsState.localGoods)
                    ),
                    snackbarType = snackbarType,
                )
            }
        }
    }
}
