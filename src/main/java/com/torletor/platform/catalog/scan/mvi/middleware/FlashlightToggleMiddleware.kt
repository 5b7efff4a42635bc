/*
 * Maps each FlashlightToggle effect to a side effect that flips the flashlight, choosing the
 * command from the state's flashlightEnabled flag and emitting it on the shared side-effect flow.
 */
package com.torletor.platform.catalog.scan.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanSideEffect
import com.torletor.platform.catalog.scan.mvi.ScanState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

internal class FlashlightToggleMiddleware(
    private val sideEffectsFlow: MutableSharedFlow<ScanSideEffect>
) : (Flow<ScanEffect>, Flow<ScanState>) -> Flow<ScanEffect> {

    override fun invoke(
        effects: Flow<ScanEffect>,
        states: Flow<ScanState>
    ): Flow<ScanEffect> = effects
        .filterIsInstance<ScanEffect.Camera.FlashlightToggle>()
        .onEach {
            // One state value is read per toggle: true sends FlashlightDisable, and false sends
            // FlashlightEnable.
            val state = states.first()
            if (state.flashlightEnabled) {
                // Depending on how the shared flow is buffered, emit can suspend, which holds back
                // the next toggle until it returns.
                sideEffectsFlow.emit(ScanSideEffect.FlashlightDisable)
            } else {
                sideEffectsFlow.emit(ScanSideEffect.FlashlightEnable)
            }
        }
        .emptyFlatMap()
}
