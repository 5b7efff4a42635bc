/*
 * Builds the sort view model from the catalog component. modelClass is ignored, and the
 * component's view model is returned through an unchecked cast.
 */
package com.torletor.platform.catalog.sort

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GoodsSortViewModelFactory(
    private val factory: GoodsSortComponent.Factory,
    private val arguments: GoodsSortArguments
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create(arguments).viewModel as T
    }
}
