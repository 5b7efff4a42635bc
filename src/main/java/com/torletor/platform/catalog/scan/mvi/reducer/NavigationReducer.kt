/*
 * Tracks navigation in ScanState: appSettingsOpened is set when app settings open and cleared when
 * SettingsCheckFinished arrives, and ScreenResumed changes nothing.
 */
package com.torletor.platform.catalog.scan.mvi.reducer

import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanState

class NavigationReducer : Reducer<ScanEffect.Navigation, ScanState> {
    override fun invoke(effect: ScanEffect.Navigation, state: ScanState): ScanState =
        when (effect) {
            is ScanEffect.Navigation.ScreenResumed -> state
            ScanEffect.Navigation.AppSettingsOpened -> {
                state.copy(appSettingsOpened = true)
            }
            ScanEffect.Navigation.ProductDetailsOpened -> {
                // Opening product details ends loading and drops any error, including a
                // GoodNotFoundException, so neither is left pending in state.
                state.copy(isLoading = false, error = null)
            }
            ScanEffect.Navigation.SettingsCheckFinished -> {
                state.copy(appSettingsOpened = false)
            }
        }
}
