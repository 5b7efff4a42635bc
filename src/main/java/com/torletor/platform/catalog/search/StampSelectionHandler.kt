package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

/**
 * Notifies the view model when the selected stamps tab index changes.
 */
class StampSelectionHandler(
    private val viewModel: GoodsSearchViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The index is passed on unchecked against the size of the tab list.
        viewModel.effect(GoodsSearchEffect.Stamps.SelectStamps(index))
    }
}
