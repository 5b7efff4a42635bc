/*
 * Maps each SelectStamps effect to StampsSelected when the indexed stamp's chips fit within the
 * available stamps, and otherwise to closing the bottom sheet plus an error effect; all other
 * effects are dropped.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class SelectStampsTabMiddleware : (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    override operator fun invoke(effects: Flow<GoodsSearchEffect>, states: Flow<GoodsSearchState>): Flow<GoodsSearchEffect> =
        effects.filterIsInstance<GoodsSearchEffect.Stamps.SelectStamps>().transformLatest { effect ->
            val state = states.first()
            val availableStamps = state.stampsState.availableStamps

            // An out-of-range index yields null instead of throwing.
            val selectedStamp = state.stampsState.stampsBottomSheetState.sortedStamps.getOrNull(effect.index)

            // A missing stamp counts as costing zero chips.
            val chips = selectedStamp?.chips ?: 0

            emitAll(
                if (chips <= availableStamps) {
                    flowOf(
                        GoodsSearchEffect.Stamps.StampsSelected(effect.index)
                    )
                } else {
                    // Not enough stamps: close the bottom sheet and report the error
                    flowOf(
                        GoodsSearchEffect.BottomSheet.State(false),
                        GoodsSearchEffect.Stamps.StartGoodsOperationStampsError
                    )
                }
            )
        }
}
