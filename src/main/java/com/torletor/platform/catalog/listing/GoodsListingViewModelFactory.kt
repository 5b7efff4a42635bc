/*
 * Gives the view model provider a model built by the component factory from the stored arguments;
 * modelClass is not consulted, and the result is cast unchecked to T.
 */
package com.torletor.platform.catalog.listing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GoodsListingViewModelFactory(
    private val factory: GoodsListingComponent.Factory,
    private val arguments: GoodsListingArguments
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(arguments).viewModel as T
    }
}
