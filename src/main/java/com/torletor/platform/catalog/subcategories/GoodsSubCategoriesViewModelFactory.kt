/*
 * Builds the screen's view model from a component created with the stored arguments.
 */
package com.torletor.platform.catalog.subcategories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GoodsSubCategoriesViewModelFactory(
    private val factory: GoodsSubCategoriesComponent.Factory,
    private val arguments: GoodsSubCategoriesArguments
) : ViewModelProvider.Factory {
    /**
     * The requested class is never checked, so the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(arguments).viewModel as T
}
