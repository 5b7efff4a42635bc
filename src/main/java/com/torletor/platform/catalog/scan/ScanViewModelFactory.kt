/*
 * Hands ViewModelProvider the view model of a newly created scan component.
 */
package com.torletor.platform.catalog.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ScanViewModelFactory(
    private val factory: ScanComponent.Factory
) : ViewModelProvider.Factory {
    /**
     * The unchecked cast holds only for the component's own view model class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create().viewModel as T
}
