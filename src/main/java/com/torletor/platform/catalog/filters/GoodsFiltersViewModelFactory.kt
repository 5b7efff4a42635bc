/*
 * Lets ViewModelProvider obtain the filters view model from a component built with the stored
 * arguments.
 */
package com.torletor.platform.catalog.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GoodsFiltersViewModelFactory(
    private val factory: GoodsFiltersComponent.Factory,
    private val arguments: GoodsFiltersArguments
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and each call builds a new component.
        return factory.create(arguments).viewModel as T
    }

}
