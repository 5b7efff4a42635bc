/*
 * Wraps a callback that asks the view model to remove one given entry from the search history.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class RemoveHistoryItemAction(
    private val viewModel: GoodsSearchViewModel,
    private val historyItem: String,
) : () -> Unit {

    override fun invoke() {
        viewModel.effect(GoodsSearchEffect.History.Remove(historyItem))
    }
}
