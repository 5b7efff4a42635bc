/*
 * Applies cart operation results to the search screen, keyed by goodsId. DirtyFinish writes the
 * new count straight away, and Finish writes it too unless it already matches or the screen is
 * resumed. CartSyncFailed rolls localGoods back through the failed operation's own undo, and shows
 * the error only while the screen is resumed. Skip returns the state untouched. The lifecycle
 * state therefore decides both whether a confirmed count may change what is on screen and whether
 * errors are shown.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.cart.GoodsCountUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.catalog.search.mvi.GoodsSearchState.SnackbarType
import com.torletor.platform.view.state.LifecycleState

/**
 * Applies cart operation results to search state. localGoods holds the per-item counts, and the
 * synced goods are replaced from a Finish result.
 */
internal class CartItemReducer : (GoodsSearchEffect.GoodsOperationResult, GoodsSearchState) -> GoodsSearchState {

    /**
     * The when is an expression with no else branch, so a new GoodsOperationResultEffect subtype
     * needs its own branch here.
     */
    override fun invoke(
        effect: GoodsSearchEffect.GoodsOperationResult,
        state: GoodsSearchState
    ) = when (val result = effect.result) {
        is GoodsOperationResultEffect.DirtyFinish -> state.copy(
            goodsItemsState = state.goodsItemsState.copy(
                localGoods = with(GoodsCountUtils) {
                    // This write does not check the lifecycle or the current count.
                    state.goodsItemsState.localGoods.addToCart(
                        key = result.goodsId,
                        count = result.newQuantity,
                        stampsPerItem = result.stampsPerItem
                    )
                }
            ),
        )

        is GoodsOperationResultEffect.Finish -> {

            val goods =
                state.goodsItemsState.localGoods[result.goodsId]

            // For example, a local count of 2 and a newQuantity of 3 gives false. When paused,
            // addToCart then writes 3, but when resumed the count stays 2. An item missing from
            // localGoods puts null on the left side.
            val goodsNotChanged =
                goods?.goodsCount?.count == result.newQuantity

            // Only RESUMED counts as viewing. Any other lifecycle value lets Finish write the
            // count.
            val isDuringScreenView =
                state.lifecycleState == LifecycleState.RESUMED


            // localGoods is rewritten only when the count differs and the screen is not resumed.
            // While resumed, the local count stays as it is and only the synced goods are replaced.
            if (goodsNotChanged || isDuringScreenView) {

                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        updatedSyncedGoods = result.goods,
                    )
                )
            } else {
                state.copy(
                    goodsItemsState = state.goodsItemsState.copy(
                        updatedSyncedGoods = result.goods,
                        localGoods = with(GoodsCountUtils) {
                            state.goodsItemsState.localGoods.addToCart(
                                key = result.goodsId,
                                count = result.newQuantity,
                                stampsPerItem = result.stampsPerItem
                            )
                        }
                    ),
                )
            }
        }

        is GoodsOperationResultEffect.CartSyncFailed -> {
            val goodsItemsState = state.goodsItemsState
            // undo receives the current localGoods, and its result replaces the whole map, so the
            // failed operation defines the rollback.
            val undoneGoods =
                result.failedOperation.undo(goodsItemsState.localGoods)
            state.copy(
                goodsItemsState = goodsItemsState.copy(
                    localGoods = undoneGoods
                ),
                snackbarType = when (state.lifecycleState) {
                    // Outside RESUMED the previous snackbarType is kept, while the rollback still
                    // applies.
                    LifecycleState.RESUMED -> SnackbarType.Error(result.error)
                    else -> state.snackbarType
                }
            )
        }

        is GoodsOperationResultEffect.Skip -> state
    }
}
