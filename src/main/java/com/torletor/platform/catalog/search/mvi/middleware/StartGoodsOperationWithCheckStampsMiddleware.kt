/*
 * Turns stamp-checked goods operation requests into follow-up effects for the search screen. Each
 * StartGoodsOperationWithStampsCheck effect is checked against a snapshot of the latest state.
 * Adding to cart either starts the operation or, for goods with promo chip prices, opens the
 * add-with-stamps dialog. Increasing compares available stamps through checkStamps, while
 * decreasing and removing pass straight through. Because of flatMapLatest, an unfinished handler
 * is cancelled when a newer request arrives.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class StartGoodsOperationWithCheckStampsMiddleware :
    (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    override fun invoke(effects: Flow<GoodsSearchEffect>, states: Flow<GoodsSearchState>): Flow<GoodsSearchEffect> {
        return effects.filterIsInstance<GoodsSearchEffect.Stamps.StartGoodsOperationWithStampsCheck>()
            .flatMapLatest { effect ->
                flow {
                    // Takes one state snapshot per effect, so state changes made while this effect
                    // is handled are not seen.
                    val state = states.first()
                    with(effect) {
                        when (operation) {
                            is GoodsOperationUtils.Operation.AddToCart -> {
                                // Goods missing from the list, or a null list, count as having no
                                // promo chip prices, so the plain add starts.
                                val goods = state.goodsItemsState.items
                                    ?.find { good -> good.goods.id == goodsId }
                                val hasPromoChipPrices = goods?.goods?.promoChipsPrices?.isNotEmpty() == true

                                if (!hasPromoChipPrices) {
                                    // A new AddToCart instance is emitted here rather than the
                                    // incoming operation object.
                                    emit(
                                        GoodsSearchEffect.StartGoodsOperation(
                                            goodsId = goodsId,
                                            operation = GoodsOperationUtils.Operation.AddToCart()
                                        )
                                    )
                                } else {
                                    // The bottom sheet state is emitted before the dialog effect,
                                    // so collectors receive the sheet opening first.
                                    emit(GoodsSearchEffect.BottomSheet.State(true))
                                    emit(GoodsSearchEffect.Stamps.ShowAddWithStampsDialog(goodsId = goodsId))
                                }
                            }
                            GoodsOperationUtils.Operation.Increase -> {
                                // The stamp config is looked up in localGoods by id, and when it
                                // is absent, stampsPerItem falls back to 0.
                                val goods = state.goodsItemsState.localGoods[goodsId]
                                val stampsConfig = goods?.goodsStamps
                                val checkStamps = checkStamps(
                                    goodsId,
                                    state.stampsState.availableStamps,
                                    stampsConfig?.stampsPerItem ?: 0,
                                    operation
                                )
                                emit(checkStamps)
                            }
                            GoodsOperationUtils.Operation.Decrease,
                            GoodsOperationUtils.Operation.Remove,
                            -> {
                                emit(GoodsSearchEffect.StartGoodsOperation(goodsId, operation))
                            }
                        }
                    }
                }
            }
    }

    fun checkStamps(
        goodsId: String,
        stampsExist: Int,
        stampsNeed: Int,
        operation: GoodsOperationUtils.Operation
    ): GoodsSearchEffect {
        return when {
            // An exact match passes: needing 2 stamps with 2 available starts the operation, while
            // needing 3 with 2 available yields StartGoodsOperationStampsError.
            stampsNeed <= stampsExist -> GoodsSearchEffect.StartGoodsOperation(goodsId, operation)
            else -> GoodsSearchEffect.Stamps.StartGoodsOperationStampsError
        }
    }
}
