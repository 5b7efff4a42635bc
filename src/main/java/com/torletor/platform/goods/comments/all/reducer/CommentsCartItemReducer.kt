/*
 * Applies the result of a cart quantity operation to CommentsAllState. DirtyFinish always writes
 * the new count into localGoods. Finish always records the synced goods, but overwrites the local
 * count only when the count differs and the screen is not RESUMED. CartSyncFailed undoes the
 * failed operation and shows an error only while the screen is RESUMED.
 */
package com.torletor.platform.goods.comments.all.reducer

import com.torletor.platform.cart.GoodsCountUtils
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.goods.comments.all.CommentsAllEffect
import com.torletor.platform.goods.comments.all.CommentsAllState
import com.torletor.platform.goods.comments.all.CommentsAllState.SnackbarType
import com.torletor.platform.view.state.LifecycleState

/**
 * Invoked by CommentsAllReducer for every GoodsOperationResult effect.
 */
class CommentsCartItemReducer :
    (CommentsAllEffect.GoodsOperationResult, CommentsAllState) -> CommentsAllState {
    override fun invoke(
        effect: CommentsAllEffect.GoodsOperationResult,
        state: CommentsAllState
    ): CommentsAllState =
        when (val result = effect.result) {
            is GoodsOperationResultEffect.DirtyFinish -> {
                // Writes newQuantity and stampsPerItem for goodsId without any lifecycle check.
                state.copy(
                    localGoods = with(GoodsCountUtils) {
                        state.localGoods.addToCart(
                            key = result.goodsId,
                            count = result.newQuantity,
                            stampsPerItem = result.stampsPerItem,
                        )
                    }
                )
            }
            is GoodsOperationResultEffect.Finish -> {
                // Example: a local count of 3 with a server result of 3 keeps localGoods as is. A
                // local count of 2 with a result of 3 while the screen is paused writes 3. Either
                // way updatedSyncedGoods takes result.goods.
                if (
                    state.currentLocalGoods?.goodsCount?.count == result.newQuantity ||
                    state.lifecycleState == LifecycleState.RESUMED
                ) {
                    // если локально добавились те же данные что и пришли с сервера или экран активен
                    // не обновляем локальные товары из эффекта
                    state.copy(updatedSyncedGoods = result.goods)
                } else {
                    state.copy(
                        localGoods = with(GoodsCountUtils) {
                            state.localGoods.addToCart(
                                key = result.goodsId,
                                count = result.newQuantity,
                                stampsPerItem = result.stampsPerItem,
                            )
                        },
                        updatedSyncedGoods = result.goods
                    )
                }
            }
            is GoodsOperationResultEffect.CartSyncFailed -> {
                // The failed operation computes the rolled-back localGoods itself. When the screen
                // is not RESUMED, the current snackbarType is kept, so the error goes unshown.
                state.copy(
                    localGoods = result.failedOperation.undo(state.localGoods),
                    snackbarType = when (state.lifecycleState) {
                        LifecycleState.RESUMED -> SnackbarType.Error(result.error)
                        else -> state.snackbarType
                    }
                )
            }
            is GoodsOperationResultEffect.Skip -> state
        }
}
