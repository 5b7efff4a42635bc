/*
 * Supplies the search ViewModel to ViewModelProvider by creating a component from the fixed
 * arguments and returning its viewModel.
 */
package com.torletor.platform.catalog.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class GoodsSearchViewModelFactory(
    private val factory: GoodsSearchComponent.Factory,
    private val arguments: GoodsSearchArguments
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and the cast to T is unchecked.
        return factory.create(arguments).viewModel as T
    }
}
