/*
 * Turns each stamp-checked request to start a goods operation into either a start-operation effect
 * or a stamps-error effect, dropping every other effect. For each request it reads one state
 * value, picks the stamps needed by operation type, and compares them with the available stamps in
 * checkStamps. Decrease and Remove skip the check.
 */
package com.torletor.platform.goods.details.middlewares

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class StartGoodsOperationWithCheckStampsMiddleware: (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    override fun invoke(effects: Flow<GoodsDetailsEffect>, states: Flow<GoodsDetailsState>): Flow<GoodsDetailsEffect> {
        return effects.filterIsInstance<GoodsDetailsEffect.StartCurrentGoodsOperationWithCheckStamps>()
            .map { effect ->
                val state = states.first()
                when (effect.operation) {
                    is GoodsOperationUtils.Operation.AddToCart -> {
                        val availableStamps = state.stampsState.availableStamps
                        // For AddToCart the per-item stamp count travels with the operation rather
                        // than coming from the state.
                        val requiredStamps = effect.operation.appliedStampsPerItem
                        checkStamps(availableStamps, requiredStamps, effect.operation)
                    }
                    GoodsOperationUtils.Operation.Increase -> {
                        val availableStamps = state.stampsState.availableStamps
                        // With no current local goods or no stamp data, Increase needs 0 stamps,
                        // so it passes whenever available stamps are zero or more.
                        val requiredStamps = state.currentLocalGoods?.goodsStamps?.stampsPerItem ?: 0
                        checkStamps(availableStamps, requiredStamps, effect.operation)
                    }

                    GoodsOperationUtils.Operation.Decrease,
                    GoodsOperationUtils.Operation.Remove -> {
                        GoodsDetailsEffect.StartCurrentGoodsOperation(effect.operation)
                    }
                }
            }
    }

    fun checkStamps(
        availableStamps: Int,
        requiredStamps: Int,
        operation: GoodsOperationUtils.Operation,
    ): GoodsDetailsEffect {
        // Equal counts pass: with 3 available, needing 3 starts the operation, while needing 4
        // yields the error.
        return if (requiredStamps <= availableStamps) {
            GoodsDetailsEffect.StartCurrentGoodsOperation(operation)
        } else {
            GoodsDetailsEffect.StartCurrentGoodsOperationStampsError
        }
    }
}
