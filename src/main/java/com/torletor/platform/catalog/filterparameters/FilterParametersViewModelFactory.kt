/*
 * Builds the screen's view model through the component factory, passing along the stored screen
 * arguments.
 */
package com.torletor.platform.catalog.filterparameters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FilterParametersViewModelFactory(
    private val factory: FilterParametersComponent.Factory,
    private val arguments: FilterParametersArguments
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The component factory is called on each create, and its viewModel is returned as T.
        return factory.create(arguments).viewModel as T
    }
}
