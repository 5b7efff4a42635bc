package com.torletor.platform.catalog.scan.mvi.reducer

import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanState

class CameraReducer : Reducer<ScanEffect.Camera, ScanState> {
    override fun invoke(effect: ScanEffect.Camera, state: ScanState): ScanState =
        when (effect) {
            // The toggle itself leaves state alone. flashlightEnabled changes only on the
            // FlashlightEnabled or FlashlightDisabled results.
            ScanEffect.Camera.FlashlightToggle -> state
            is ScanEffect.Camera.CameraPermissionGranted -> {
                // isCameraPermissionGranted starts as null and changes only here.
                state.copy(isCameraPermissionGranted = effect.granted)
            }
            is ScanEffect.Camera.FlashlightEnabled -> {
                state.copy(flashlightEnabled = true)
            }
            is ScanEffect.Camera.FlashlightDisabled -> {
                state.copy(flashlightEnabled = false)
            }
        }
}
