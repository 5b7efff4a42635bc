/*
 * Wraps a no-argument callback that asks the view model to clear the entire search history.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class ClearHistoryAction(
    private val viewModel: GoodsSearchViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.effect(GoodsSearchEffect.History.Clear)
    }
}
