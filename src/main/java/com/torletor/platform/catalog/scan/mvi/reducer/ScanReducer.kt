/*
 * Top-level reducer that handles Init, Idle, AuthStatusChanged and ScanAllow itself. It passes the
 * Camera, Navigation, History and ErrorHandle groups to their own sub-reducers and returns the
 * state each one gives back. initialState supplies the starting ScanState.
 */
package com.torletor.platform.catalog.scan.mvi.reducer

import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanState

class ScanReducer : Reducer<ScanEffect, ScanState> {

    /**
     * The sub-reducers hold no state, so one instance of each serves every call.
     */
    val cameraReducer = CameraReducer()
    val navigationReducer = NavigationReducer()
    val historyReducer = HistoryReducer()
    val errorReducer = ErrorReducer()

    override fun invoke(effect: ScanEffect, state: ScanState): ScanState {
        // newState starts as the input state, so Init and Idle return it unchanged and each other
        // branch replaces it once.
        var newState = state
        when (effect) {
            // Idle comes from the timer middleware's non-zero ticks and leaves state as it is.
            ScanEffect.Init,
            ScanEffect.Idle -> Unit
            is ScanEffect.AuthStatusChanged -> {
                newState = newState.copy(isAuthorized = effect.isAuthorized)
            }
            ScanEffect.ScanAllow -> {
                // Turns scanning back on after HistoryReducer turned it off on
                // AddToHistoryRequestFinished.
                newState = newState.copy(isScannerEnabled = true)
            }
            is ScanEffect.Camera -> {
                newState = cameraReducer.invoke(effect, newState)
            }
            is ScanEffect.Navigation -> {
                newState = navigationReducer.invoke(effect, newState)
            }
            is ScanEffect.History -> {
                newState = historyReducer.invoke(effect, newState)
            }
            is ScanEffect.ErrorHandle -> {
                newState = errorReducer.invoke(effect, newState)
            }
        }
        return newState
    }

    companion object {
        /**
         * Scanning is allowed from the start. isAuthorized and isCameraPermissionGranted stay null until
         * AuthStatusChanged or CameraPermissionGranted sets them.
         */
        fun initialState() = ScanState(
            isLoading = false,
            isAuthorized = null,
            isScannerEnabled = true,
            error = null,
            scanHistoryItems = emptyList(),
            isCameraPermissionGranted = null,
            flashlightEnabled = false,
            appSettingsOpened = false
        )
    }
}
