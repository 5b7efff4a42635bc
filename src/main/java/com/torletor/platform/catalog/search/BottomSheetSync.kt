package com.torletor.platform.catalog.search

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Syncs the visual state of the [bottomSheetState] with the intended state from the [viewState].
 */
fun CoroutineScope.syncBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    viewState: State<GoodsSearchViewState>,
) {
    launch {
        // The state is read when the coroutine runs, not when it is launched, so later changes
        // need another call.
        if (viewState.value.stampsBottomSheetViewState.isShow) {
            bottomSheetState.show()
        } else {
            bottomSheetState.hide()
        }
    }
}
