/*
 * Turns each stamp-check request effect into a follow-up effect, reading one snapshot of the
 * listing state per request. An add for goods with promo chip prices opens a bottom sheet and the
 * stamps dialog instead of adding. An increase is allowed only when enough stamps are available. A
 * decrease or removal is forwarded as is. Effects of any other type produce no output here.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Миддлварь для проверки возможности продажи товара в зависимости от количества марок на нем
 */
internal class StartGoodsOperationWithCheckStampsMiddleware :
    (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> {

    /**
     * With flatMapLatest, a newer request cancels a check that is still running, for example one
     * still waiting on states.first().
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> {
        return effects
            .filterIsInstance<GoodsListingEffect.Stamps.StartGoodsOperationWithStampsCheck>()
            .flatMapLatest { effect ->
                flow {
                    // Only the first state value is taken, so later state changes do not affect
                    // this decision.
                    val state = states.first()
                    when (effect.operation) {
                        is GoodsOperationUtils.Operation.AddToCart -> {
                            // Null items or no item with this id give false, so the add starts
                            // directly.
                            val hasPromoChips = state.goodsItemsState.items?.find { it.goods.id == effect.goodsId }
                                ?.goods
                                ?.promoChipsPrices
                                ?.isNotEmpty() == true
                            if (!hasPromoChips) {
                                // A new AddToCart instance is emitted rather than the incoming
                                // effect.operation.
                                val operation = GoodsOperationUtils.Operation.AddToCart()
                                emit(GoodsListingEffect.StartGoodsOperation(effect.goodsId, operation))
                            } else {
                                // Two effects are emitted in sequence: the bottom sheet state
                                // first, then the dialog for this goods id.
                                emit(GoodsListingEffect.BottomSheet.State(true))
                                emit(GoodsListingEffect.Stamps.ShowAddWithStampsDialog(effect.goodsId))
                            }
                        }
                        GoodsOperationUtils.Operation.Increase -> {
                            val goods = state.goodsItemsState.localGoods[effect.goodsId]
                            // Goods missing from localGoods, or goods without stamp data, count as
                            // 0 stamps per item, which passes whenever availableStamps is zero or
                            // more.
                            val stampsPerItem = goods?.goodsStamps?.stampsPerItem ?: 0
                            val availableStamps = state.stampsState.availableStamps
                            val checkResultEffect = checkStamps(
                                goodsId = effect.goodsId,
                                availableStamps = availableStamps,
                                stampsPerItem = stampsPerItem,
                                operation = effect.operation
                            )
                            emit(checkResultEffect)
                        }
                        // These operations are forwarded unchanged without any stamp check.
                        GoodsOperationUtils.Operation.Decrease,
                        GoodsOperationUtils.Operation.Remove -> {
                            val newEffect = GoodsListingEffect.StartGoodsOperation(
                                goodsId = effect.goodsId,
                                operation = effect.operation
                            )
                            emit(newEffect)
                        }
                    }
                }
            }
    }

    /**
     * The check is inclusive: 2 stamps per item with 2 available starts the operation, while 3 per
     * item with 2 available yields the error effect.
     */
    fun checkStamps(
        goodsId: String,
        availableStamps: Int,
        stampsPerItem: Int,
        operation: GoodsOperationUtils.Operation
    ): GoodsListingEffect =
        if (stampsPerItem <= availableStamps) {
            GoodsListingEffect.StartGoodsOperation(
                goodsId = goodsId,
                operation = operation
            )
        } else {
            GoodsListingEffect.Stamps.StartGoodsOperationStampsError
        }

}
