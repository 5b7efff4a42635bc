/*
 * Lets ViewModelProvider build the edit-address ViewModel through the component factory, passing
 * along the selected address, display mode, zone type and source it was given at construction.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.useraddress.data.UserAddress

class EditAddressViewModelFactory(
    private val factory: EditAddressComponent.Factory,
    private val selectedAddress: UserAddress,
    private val displayMode: EditAddressDisplayMode,
    private val source: AddressDetailsShownSource,
    private val zoneType: String?,
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked: the component's ViewModel is returned whatever class is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(
            selectedAddress,
            displayMode,
            zoneType,
            source
        ).viewModel as T
    }

}
