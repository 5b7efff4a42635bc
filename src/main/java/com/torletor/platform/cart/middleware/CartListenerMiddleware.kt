/*
 * Turns each operation result from the repository's cart flow into at most one effect through the
 * adapter. invoke chains results through handleCartFlow in order. A Success first saves stamps and
 * refreshes the shared CartCache. A later Error is dropped when that cache shows the item's count
 * has moved past the operation's starting point.
 */
package com.torletor.platform.cart.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.GoodsOperation
import com.torletor.platform.cart.GoodsOperationResult
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

/**
 * Acts as a function from effect and state flows to an effect flow, so it fits wherever such a
 * middleware is expected.
 */
class CartListenerMiddleware<Effect, State>(
    private val repository: CartRepository,
    private val cartCache: CartCache,
    private val adapter: Adapter<Effect, State>,
    private val stampsRepository: StampsRepository,
    private val goodsForgottenListToggle: suspend () -> Boolean,
    private val goodsRecommendationListToggle: suspend () -> Boolean
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    /**
     * Holds the mapping from a GoodsOperationResultEffect to the caller's Effect type, used for
     * every emitted effect.
     */
    class Adapter<Effect, State>(
        val goodsOperationResultEffect: (GoodsOperationResultEffect) -> Effect
    )

    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> {
        /**
         * flatMapConcat handles cart results one at a time in arrival order,
         * so every result's effect is emitted.
         */
        return repository.cartFlow().flatMapConcat { goodsOperationResult ->
            handleCartFlow(goodsOperationResult)
        }
    }

    /**
     * Success, DirtySuccess and Skip each yield exactly one effect, while an Error yields none
     * when its operation is stale.
     */
    suspend fun handleCartFlow(goodsOperationResult: GoodsOperationResult): Flow<Effect> {
        return when (goodsOperationResult) {
            is GoodsOperationResult.Success -> {
                // Stamps are saved and the cache is updated before the effect is built, so a later
                // Error check in operationHasExpired sees this result's goods counts.
                stampsRepository.saveCartResult(goodsOperationResult)

                cartCache.update(
                    goodsOperationResult.cart,
                    goodsOperationResult.cartItems,
                    goodsOperationResult.goods,
                )

                // A Remove reports zero in the cart, while Add and Modify report the quantity they
                // set.
                val inCartCount = when (goodsOperationResult.finalOperation) {
                    is GoodsOperation.Add -> goodsOperationResult.finalOperation.newQuantity
                    is GoodsOperation.Modify -> goodsOperationResult.finalOperation.newQuantity
                    is GoodsOperation.Remove -> 0

                }

                val appliedStampsPerItem = when (goodsOperationResult.finalOperation) {
                    is GoodsOperation.Add -> goodsOperationResult.finalOperation.appliedStampsPerItem
                    is GoodsOperation.Modify -> goodsOperationResult.finalOperation.appliedStampsPerItem
                    is GoodsOperation.Remove -> 0
                }

                // при успешном добавлении получаем список и если есть список рекомендаций, то кладём в ответ
                val goodsRecommendationList = if (goodsForgottenListToggle()) {
                    // The forgotten-goods toggle wins, and the recommendation toggle is only
                    // queried when it is off; a null list becomes empty.
                    goodsOperationResult.forgottenGoodsList.orEmpty()
                } else if (goodsRecommendationListToggle()) {
                    goodsOperationResult.recommendedGoodsList.orEmpty()
                } else {
                    listOf()
                }
                flowOf(
                    adapter.goodsOperationResultEffect(
                        GoodsOperationResultEffect.Finish(
                            goodsId = goodsOperationResult.finalOperation.goodsId,
                            newQuantity = inCartCount,
                            relatedGoods = goodsRecommendationList,
                            goods = goodsOperationResult.goods,
                            cart = goodsOperationResult.cart,
                            stampsPerItem = appliedStampsPerItem
                        )
                    )
                )
            }
            is GoodsOperationResult.Error -> {
                // A failed operation that a newer cart state has already overtaken sends no
                // CartSyncFailed.
                if (operationHasExpired(goodsOperationResult.failedOperation)) {
                    emptyFlow()
                } else {
                    flowOf(
                        adapter.goodsOperationResultEffect(
                            GoodsOperationResultEffect.CartSyncFailed(
                                error = goodsOperationResult.error,
                                failedOperation = goodsOperationResult.failedOperation
                            )
                        )
                    )
                }
            }
            is GoodsOperationResult.DirtySuccess -> {
                // Only the operation is used here, so the cache and stamps stay untouched.
                val inCartCount = when (goodsOperationResult.operation) {
                    is GoodsOperation.Add -> goodsOperationResult.operation.newQuantity
                    is GoodsOperation.Modify -> goodsOperationResult.operation.newQuantity
                    is GoodsOperation.Remove -> 0
                }

                // Unlike the Success branch, a Remove here passes on its own appliedStampsPerItem
                // instead of zero.
                val appliedStampsPerItem = when (val operation = goodsOperationResult.operation) {
                    is GoodsOperation.Add -> operation.appliedStampsPerItem
                    is GoodsOperation.Modify -> operation.appliedStampsPerItem
                    is GoodsOperation.Remove -> operation.appliedStampsPerItem
                }

                flowOf(
                    adapter.goodsOperationResultEffect(
                        GoodsOperationResultEffect.DirtyFinish(
                            goodsId = goodsOperationResult.operation.goodsId,
                            newQuantity = inCartCount,
                            stampsPerItem = appliedStampsPerItem,
                        )
                    )
                )
            }
            is GoodsOperationResult.Skip -> {
                flowOf(
                    adapter.goodsOperationResultEffect(
                        GoodsOperationResultEffect.Skip(
                            goodsId = goodsOperationResult.goodsId
                        )
                    )
                )
            }
        }
    }

    /**
     * Compares the cached count for the same goods with the operation's start. For example, a
     * Modify from 3 with the cache now at 5 is expired, and an Add is expired once the cache shows
     * any nonzero count.
     */
    private fun operationHasExpired(operation: GoodsOperation): Boolean {
        // If the cache is missing or the goods are absent from it, the error cannot be judged
        // stale and is reported.
        val lastCount = cartCache.goods?.find { it.id == operation.goodsId }?.inCartCount ?: return false
        return when (operation) {
            is GoodsOperation.Add -> lastCount != 0
            is GoodsOperation.Modify -> lastCount != operation.initialQuantity
            is GoodsOperation.Remove -> lastCount != operation.initialQuantity
        }
    }
}
