/*
 * Applies the results of cart quantity operations to the listing's localGoods map. DirtyFinish
 * always writes the new count. Finish always stores result.goods in updatedSyncedGoods and writes
 * the count only when it differs and the screen is not RESUMED. CartSyncFailed reverts the change
 * with failedOperation.undo and shows an error snackbar only while RESUMED. Skip returns the state
 * unchanged.
 */
package com.torletor.platform.catalog.listing.mvi.reducer

import com.torletor.platform.cart.GoodsCountUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.view.state.LifecycleState

/**
 * Reducer для эффектов [GoodsListingEffect.GoodsOperationResult].
 */
internal class CartItemReducer : (GoodsListingEffect.GoodsOperationResult, GoodsListingState) -> GoodsListingState {

    override fun invoke(effect: GoodsListingEffect.GoodsOperationResult, state: GoodsListingState): GoodsListingState {
        val result = effect.result
        // A when without a subject over is-checks is not checked for exhaustiveness, so any result
        // subtype missing here throws NoWhenBranchMatchedException at runtime.
        return when {
            result is GoodsOperationResultEffect.DirtyFinish -> {
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        localGoods = with(GoodsCountUtils) {
                            state.goodsItemsState.localGoods.addToCart(key = result.goodsId, count = result.newQuantity, stampsPerItem = result.stampsPerItem)
                        }
                    )
                )
            }

            result is GoodsOperationResultEffect.Finish -> {
                state.copy(
                    goodsItemsState = state.goodsItemsState.run {
                        val goods = localGoods[result.goodsId]
                        // Example: with a local count of 2, newQuantity 3 and a lifecycle other
                        // than RESUMED, 3 is written to localGoods. Equal counts or a RESUMED
                        // screen only update updatedSyncedGoods. A missing local entry compares as
                        // null, so it counts as different.
                        if (goods?.goodsCount?.count != result.newQuantity &&
                            state.lifecycleState != LifecycleState.RESUMED
                        ) {
                            copy(
                                updatedSyncedGoods = result.goods,
                                localGoods = with(GoodsCountUtils) {
                                    localGoods.addToCart(key = result.goodsId, count = result.newQuantity, stampsPerItem = result.stampsPerItem)
                                }
                            )
                        } else {
                            copy(updatedSyncedGoods = result.goods)
                        }
                    }
                )
            }

            result is GoodsOperationResultEffect.CartSyncFailed -> {
                // This is a var because the also block below may replace it; when it does not, the
                // existing snackbar carries over.
                var snackbarType = state.snackbarType
                val goodsItemsState = with(state.goodsItemsState) {
                    copy(
                        localGoods = result.failedOperation.undo(localGoods).also {
                            // Only a resumed screen gets the error snackbar, but the undo is
                            // applied in every lifecycle state.
                            when (state.lifecycleState) {
                                LifecycleState.RESUMED -> {
                                    snackbarType = GoodsListingState.SnackbarType.Error(result.error)
                                }
                                else -> { /*NO-OP*/ }
                            }
                        }
                    )
                }
                state.copy(
                    goodsItemsState = goodsItemsState,
                    snackbarType = snackbarType
                )
            }

            result is GoodsOperationResultEffect.Skip ->
                state

            else ->
                throw NoWhenBranchMatchedException()
        }
    }
}
