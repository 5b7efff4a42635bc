package com.torletor.platform.catalog.search

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Notifies the view model that the bottom sheet was hidden and animates the sheet to its hidden state.
 */
class BottomSheetHideHandler(
    private val viewModel: GoodsSearchViewModel,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // Reported before the animation starts, so the view model sees hidden even if the
        // animation is cancelled.
        viewModel.effect(GoodsSearchEffect.BottomSheet.State(false))
        coroutineScope.launch {
            bottomSheetState.hide()
        }
    }
}
