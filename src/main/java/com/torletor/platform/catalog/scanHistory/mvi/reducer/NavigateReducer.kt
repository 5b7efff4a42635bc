/*
 * The single Navigate branch returns the state unchanged. Because the when is an expression, any
 * new Navigate subtype must get a branch here.
 */
package com.torletor.platform.catalog.scanHistory.mvi.reducer

import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryEffect
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryState

internal class NavigateReducer : (ScanHistoryEffect.Navigate, ScanHistoryState) -> ScanHistoryState {

    override operator fun invoke(
        effect: ScanHistoryEffect.Navigate,
        state: ScanHistoryState
    ): ScanHistoryState {
        return when (effect) {
            is ScanHistoryEffect.Navigate.ToGoodsDetails -> {
                state
            }
        }
    }
}
