/*
 * Folds error effects into ScanState: Error stores the exception and ends loading, and ErrorShown
 * clears the error once it has been shown.
 */
package com.torletor.platform.catalog.scan.mvi.reducer

import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanState

class ErrorReducer : Reducer<ScanEffect.ErrorHandle, ScanState> {
    override fun invoke(effect: ScanEffect.ErrorHandle, state: ScanState): ScanState =
        when (effect) {
            is ScanEffect.ErrorHandle.Error -> {
                // Loading is ended here so isLoading does not stay true after a failed request.
                state.copy(isLoading = false, error = effect.error)
            }
            ScanEffect.ErrorHandle.ErrorShown -> {
                // Only clears the error. isLoading is left unchanged.
                state.copy(error = null)
            }
        }
}
