/*
 * Checks whether the stamps entry picked by index can be selected by comparing its chips against
 * the available stamps. Each SelectStamps effect reads the state once, then emits either
 * StampsSelected or a BottomSheet.State(false) plus an error effect, while transformLatest cancels
 * unfinished handling when a newer selection arrives.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

internal class SelectStampsTabMiddleware() : (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> {
    override fun invoke(
        effects: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> =
        effects
            .filterIsInstance<GoodsListingEffect.Stamps.SelectStamps>()
            .transformLatest {
                // first() suspends until states emits once, then stops collecting.
                val state = states.first()
                val availableStamps = state.stampsState.availableStamps
                val selectedStamps = state.stampsState.stampsBottomSheetState.sortedStamps.getOrNull(it.index)
                emitAll(
                    if ((selectedStamps?.chips ?: 0) <= availableStamps) {
                        flowOf(GoodsListingEffect.Stamps.StampsSelected(it.index))
                    } else {
                        flowOf(
                            GoodsListingEffect.BottomSheet.State(false),
                            GoodsListingEffect.Stamps.StartGoodsOperationStampsError
                        )
                    }
                )
            }
}
