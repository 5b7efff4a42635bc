/*
 * ViewModelProvider factory that builds the screen's component from the stored arguments and hands
 * back its view model.
 */
package com.torletor.platform.receivemethod.search.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchAddressViewModelFactory(
    private val factory: SearchAddressComponent.Factory,
    private val arguments: SearchAddressArguments
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked: the component's view model is returned whatever modelClass asks for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(arguments).getViewModel() as T

}
