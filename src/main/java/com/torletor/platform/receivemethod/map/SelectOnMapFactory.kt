/*
 * Builds the screen's view model through a SelectOnMapComponent created from the given shown
 * source.
 */
package com.torletor.platform.receivemethod.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SelectOnMapFactory(
    private val factory: SelectOnMapComponent.Factory,
    private val shownSource: SelectOnMapShownSource,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns this view model for any requested modelClass, via an unchecked cast.
        return factory.create(shownSource).viewModel as T
    }
}
