package com.torletor.platform.catalog.search

import androidx.compose.material.ModalBottomSheetValue
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

/**
 * Notifies the view model of bottom sheet state transitions and filters out the HalfExpanded state.
 */
class BottomSheetStateChangeHandler(
    private val viewModel: GoodsSearchViewModel,
) : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(pendingState: ModalBottomSheetValue): Boolean {
        // Also sent for the vetoed HalfExpanded, which is reported as not expanded.
        viewModel.effect(GoodsSearchEffect.BottomSheet.State(pendingState == ModalBottomSheetValue.Expanded))
        // Returning false vetoes HalfExpanded, so the sheet settles only on Expanded or Hidden.
        return pendingState != ModalBottomSheetValue.HalfExpanded
    }
}
