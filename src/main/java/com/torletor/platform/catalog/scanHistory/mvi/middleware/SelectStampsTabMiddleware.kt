/*
 * Decides the outcome of each stamp-selection effect from one snapshot of state, taken with
 * states.first(), by comparing the chosen stamp's chip cost against availableStamps. Because of
 * flatMapLatest, a newer SelectStamps effect cancels any handling still running for an older one.
 */
package com.torletor.platform.catalog.scanHistory.mvi.middleware

import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class SelectStampsTabMiddleware() :
    (Flow<ScanHistoryEffect>, Flow<ScanHistoryState>) -> Flow<ScanHistoryEffect> {
    override fun invoke(
        effects: Flow<ScanHistoryEffect>,
        states: Flow<ScanHistoryState>
    ): Flow<ScanHistoryEffect> =
        effects
            .filterIsInstance<ScanHistoryEffect.Stamps.SelectStamps>()
            .flatMapLatest { selectStampsEffect ->
                val state: ScanHistoryState = states.first()
                val availableStamps = state.stampsState.availableStamps
                // getOrNull yields null for an out-of-range index, and a null stamp then counts as
                // 0 chips in the check below.
                val selectedStamp = state.stampsState
                    .stampsBottomSheetState
                    .sortedStamps
                    .getOrNull(selectStampsEffect.index)

                // Not enough stamps: close the bottom sheet and report the error
                if ((selectedStamp?.chips ?: 0) <= availableStamps) {
                    flowOf(ScanHistoryEffect.Stamps.StampsSelected(selectStampsEffect.index))
                } else {
                    // For example, 5 chips with 3 available lands here and emits the sheet-close
                    // effect before the error effect, in that order.
                    flowOf(
                        ScanHistoryEffect.BottomSheet.State(false),
                        ScanHistoryEffect.Stamps.StartGoodsOperationStampsError
                    )
                }
            }
}
