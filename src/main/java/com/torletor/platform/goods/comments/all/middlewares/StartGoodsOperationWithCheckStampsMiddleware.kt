/*
 * Turns each request to start a goods operation into either a start effect or a stamps error, by
 * comparing required stamps with those available in state. Adding to cart uses the per-item stamps
 * carried by the operation, increasing uses those of the locally held goods, and decreasing or
 * removing skips the check.
 */
package com.torletor.platform.goods.comments.all.middlewares

import com.torletor.platform.cart.GoodsOperationUtils.Operation
import com.torletor.platform.goods.comments.all.CommentsAllEffect
import com.torletor.platform.goods.comments.all.CommentsAllState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class StartGoodsOperationWithCheckStampsMiddleware :
    (Flow<CommentsAllEffect>, Flow<CommentsAllState>) -> Flow<CommentsAllEffect> {

    override fun invoke(
        effects: Flow<CommentsAllEffect>,
        states: Flow<CommentsAllState>
    ): Flow<CommentsAllEffect> = effects
        .filterIsInstance<CommentsAllEffect.GoodsOperation.StartWithStampsCheck>()
        .map {
            // For each request, the check uses the first value the states flow yields when
            // collected.
            with(states.first()) {
                when (it.operation) {
                    is Operation.AddToCart ->
                        checkStamps(
                            availableStamps = stampsState.availableStamps,
                            requiredStamps = it.operation.appliedStampsPerItem,
                            operation = it.operation
                        )

                    Operation.Decrease,
                    Operation.Remove ->
                        CommentsAllEffect.GoodsOperation.Start(it.operation)

                    Operation.Increase ->
                        checkStamps(
                            availableStamps = stampsState.availableStamps,
                            requiredStamps = currentLocalGoods?.goodsStamps?.stampsPerItem ?: 0,
                            operation = it.operation
                        )
                }
            }
        }

    /**
     * Equal counts pass: 3 available against 3 required gives Start, while 2 available against 3
     * required gives StampsError.
     */
    fun checkStamps(
        availableStamps: Int,
        requiredStamps: Int,
        operation: Operation
    ): CommentsAllEffect.GoodsOperation = if (requiredStamps <= availableStamps)
        CommentsAllEffect.GoodsOperation.Start(operation)
    else
        CommentsAllEffect.GoodsOperation.StampsError

}
