/*
 * Maps history effects onto ScanState: AddToHistory starts loading, GoodNotFound ends loading with
 * a GoodNotFoundException as the error, and AddToHistoryRequestFinished turns the scanner off.
 */
package com.torletor.platform.catalog.scan.mvi.reducer

import com.torletor.platform.catalog.scan.GoodNotFoundException
import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanState

class HistoryReducer : Reducer<ScanEffect.History, ScanState> {
    override fun invoke(effect: ScanEffect.History, state: ScanState): ScanState =
        when (effect) {
            is ScanEffect.History.AddToHistory -> {
                state.copy(isLoading = true)
            }
            is ScanEffect.History.HistoryLoaded -> {
                // Replaces the whole list and leaves isLoading unchanged.
                state.copy(
                    scanHistoryItems = effect.scanHistoryItems
                )
            }
            ScanEffect.History.GoodNotFound -> {
                state.copy(isLoading = false, error = GoodNotFoundException())
            }
            ScanEffect.History.AddToHistoryRequestFinished -> {
                // The scanner stays off until ScanAllowTimerMiddleware, which reacts to this same
                // effect, emits ScanAllow and ScanReducer sets isScannerEnabled back to true.
                state.copy(isScannerEnabled = false)
            }
        }
}
