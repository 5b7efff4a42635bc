/*
 * Applies cart operation results for one goods item to the details state. DirtyFinish always
 * writes the new quantity and stamps into localGoods. Finish always records the synced goods but
 * rewrites the quantity only in some cases. CartSyncFailed rolls the local change back through the
 * failed operation's undo and re-selects the matching stamp. Skip changes nothing.
 */
package com.torletor.platform.goods.details.reducer

import com.torletor.platform.cart.GoodsCountUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import com.torletor.platform.view.state.LifecycleState

class CartItemReducer : (GoodsDetailsEffect.GoodsOperationResult, GoodsDetailsState) -> GoodsDetailsState {
    override fun invoke(
        effect: GoodsDetailsEffect.GoodsOperationResult,
        state: GoodsDetailsState
    ): GoodsDetailsState {
        return when (val result = effect.result) {
            is GoodsOperationResultEffect.DirtyFinish -> {
                state.copy(
                    localGoods = with(GoodsCountUtils) {
                        state.localGoods.addToCart(key = result.goodsId, count = result.newQuantity, stampsPerItem = result.stampsPerItem)
                    }
                )
            }
            is GoodsOperationResultEffect.Finish -> {
                // Local quantity is only rewritten when it differs and the screen is not resumed
                if ((state.localGoods[result.goodsId]?.goodsCount?.count == result.newQuantity) || state.lifecycleState == LifecycleState.RESUMED) {
                    // Example: a local count of 3 with a new quantity of 3, or any count while
                    // RESUMED, lands here. An item absent from localGoods has a null count, so it
                    // never matches and is rewritten when the screen is not resumed.
                    state.copy(updatedSyncedGoods = result.goods)
                } else {
                    state.copy(
                        localGoods = with(GoodsCountUtils) {
                            state.localGoods.addToCart(key = result.goodsId, count = result.newQuantity, stampsPerItem = result.stampsPerItem)
                        },
                        updatedSyncedGoods = result.goods,
                    )
                }
            }
            is GoodsOperationResultEffect.CartSyncFailed -> {
                val fixedItemGoods = result.failedOperation.undo(state.localGoods)
                val stampState = state.stampsState

                // Looks for the stamp whose chips equal the restored item's stampsPerItem. With
                // chips 1, 5, 10 and a restored value of 5, the index is 1. No match gives -1,
                // which is stored as a null selection.
                val index = state.stampsState.stamps.indexOfFirst { it.chips == fixedItemGoods[result.goodsId]?.goodsStamps?.stampsPerItem }

                state.copy(
                    localGoods = fixedItemGoods,
                    snackbarType = if (state.lifecycleState == LifecycleState.RESUMED) {
                        // The error snackbar appears only while the screen is resumed; otherwise
                        // the previous snackbar is kept.
                        GoodsDetailsState.SnackbarType.Error(result.error)
                    } else state.snackbarType,
                    stampsState = stampState.copy(
                        selectedIndex = if (index == -1) null else index
                    )
                )
            }
            is GoodsOperationResultEffect.Skip -> state
        }
    }
}
