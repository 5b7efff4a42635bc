/*
 * Turns each request to start a goods operation with a stamp check into follow-up effects, based
 * on one snapshot of the current state. Because of flatMapLatest, a new request cancels any
 * request still being handled. Adding to cart opens a bottom sheet and a stamps dialog when the
 * goods have promo chip prices, and otherwise starts the add at once. An increase is gated by
 * checkStamps, decrease and remove pass straight through, and any other operation emits nothing.
 */
package com.torletor.platform.catalog.scanHistory.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils.Operation
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

@Suppress("SpellCheckingInspection")
class StartGoodsOperationWithCheckStampsMiddleware :
    (Flow<ScanHistoryEffect>, Flow<ScanHistoryState>) -> Flow<ScanHistoryEffect> {
    override fun invoke(
        effects: Flow<ScanHistoryEffect>,
        states: Flow<ScanHistoryState>
    ): Flow<ScanHistoryEffect> {
        return effects.filterIsInstance<ScanHistoryEffect.Stamps.StartGoodsOperationWithStampsCheck>()
            .flatMapLatest { effect ->
                flow {
                    // Only the first state emitted is read, so later state changes do not affect
                    // this request.
                    val state = states.first()

                    when (effect.operation) {
                        is Operation.AddToCart -> {
                            // If items is null or no id matches, goods is null, and the == true
                            // check below treats that as having no promo chips.
                            val goods = state.goodsItemsState.items?.find { it.goods.id == effect.goodsId }
                            val goodsHasPromoChips = goods?.goods?.promoChipsPrices?.isNotEmpty() == true
                            if (goodsHasPromoChips) {
                                // The sheet state is emitted before the dialog request.
                                emit(ScanHistoryEffect.BottomSheet.State(true))
                                emit(ScanHistoryEffect.Stamps.ShowAddWithStampsDialog(effect.goodsId))
                            } else {
                                // A new AddToCart is built here instead of forwarding
                                // effect.operation.
                                emit(
                                    ScanHistoryEffect.StartGoodsOperation(
                                        goodsId = effect.goodsId,
                                        operation = Operation.AddToCart()
                                    )
                                )
                            }
                        }
                        Operation.Increase -> {
                            val availableStamps = state.stampsState.availableStamps
                            // Goods missing from localGoods or lacking stamp data count as needing
                            // 0 stamps, which passes whenever availableStamps is not negative.
                            val stampsPerItem = state.goodsItemsState.localGoods[effect.goodsId]?.goodsStamps?.stampsPerItem ?: 0
                            val checkStampsEffect = checkStamps(
                                goodsId = effect.goodsId,
                                availableStamps = availableStamps,
                                stampsPerItem = stampsPerItem,
                                operation = effect.operation
                            )
                            emit(checkStampsEffect)
                        }
                        // Lowering the quantity needs no stamp check, so the original operation is
                        // forwarded unchanged.
                        Operation.Decrease,
                        Operation.Remove -> {
                            emit(
                                ScanHistoryEffect.StartGoodsOperation(
                                    goodsId = effect.goodsId,
                                    operation = effect.operation
                                )
                            )
                        }
                        else -> Unit
                    }
                }
            }
    }

    // Lets the operation through only when enough stamps remain for one more item.
    fun checkStamps(
        goodsId: String,
        availableStamps: Int,
        stampsPerItem: Int,
        operation: Operation
    ): ScanHistoryEffect {
        // For example, 3 available with 3 per item passes, while 3 available with 4 per item gives
        // the error effect.
        return if (stampsPerItem <= availableStamps) {
            ScanHistoryEffect.StartGoodsOperation(
                goodsId = goodsId,
                operation = operation
            )
        } else {
            ScanHistoryEffect.Stamps.StartGoodsOperationStampsError
        }
    }
}
