/*
 * Computes the next my-addresses state from each effect, starting from initialState, where loading
 * is already on. Load success records the server-picked address both as the current selection and
 * as the original. User selection is compared against that original to decide whether confirming
 * is allowed.
 */
package com.torletor.platform.receivemethod.myaddresses

import com.torletor.platform.useraddress.data.UserAddress

class MyAddressesReducer : (MyAddressesEffect, MyAddressesState) -> MyAddressesState {

    companion object {
        fun initialState(): MyAddressesState = MyAddressesState(
            snackbarData = MyAddressesState.SnackbarData(error = null, addressHasBeenDeleted = null),
            isLoading = true,
            isSetRequestLoading = false,
            addresses = null,
            selectedAddressId = null,
            fullscreenLoadError = null,
            confirmButtonEnabled = false,
            originalSelectedAddressId = null
        )
    }

    /**
     * Navigation effects leave state untouched; navigation is expected to be handled outside the
     * reducer.
     */
    override fun invoke(effect: MyAddressesEffect, state: MyAddressesState): MyAddressesState = when (effect) {
        is MyAddressesEffect.Navigate -> state
        is MyAddressesEffect.LoadAddresses.Error -> state.copy(
            isLoading = false,
            fullscreenLoadError = effect.error
        )
        // Any previous selection is cleared while reloading, and the old address list stays in
        // state until Success replaces it.
        MyAddressesEffect.LoadAddresses.Start -> state.copy(isLoading = true, selectedAddressId = null)
        is MyAddressesEffect.LoadAddresses.Success -> state.copy(
            isLoading = false,
            addresses = effect.userAddresses,
            selectedAddressId = effect.userAddresses.findPickedAddress(),
            fullscreenLoadError = null,
            originalSelectedAddressId = effect.userAddresses.findPickedAddress()
        )
        is MyAddressesEffect.SelectAddress -> state.copy(
            selectedAddressId = effect.addressId,
            confirmButtonEnabled = state.originalSelectedAddressId
                .let { it == null || effect.addressId != it },
        )
        is MyAddressesEffect.SetUserAddress.Start -> state.copy(isSetRequestLoading = true)
        is MyAddressesEffect.SetUserAddress.Error -> state.copy(
            snackbarData = state.snackbarData.copy(error = effect.error),
            isSetRequestLoading = false
        )
        // Skip only ends the request spinner and shows no snackbar, unlike Error.
        MyAddressesEffect.SetUserAddress.Skip -> state.copy(
            isSetRequestLoading = false
        )
        MyAddressesEffect.AddressHasBeenDeleted -> state.copy(
            snackbarData = state.snackbarData.copy(addressHasBeenDeleted = true)
        )
        // Both snackbar fields are reset together, so one shown snackbar clears a pending error
        // and a deletion notice at once.
        MyAddressesEffect.SnackbarShown -> state.copy(
            snackbarData = state.snackbarData.copy(
                error = null,
                addressHasBeenDeleted = null
            )
        )
    }

    /**
     * Returns null when the list is null, when no address is flagged, or when the flagged address
     * has no id.
     */
    fun List<UserAddress>?.findPickedAddress(): Int? = selectedAddress()?.id

    /**
     * The comparison with true treats a null selected flag as not selected, and only the first
     * flagged address counts.
     */
    fun List<UserAddress>?.selectedAddress(): UserAddress? =
        this?.firstOrNull { it.selected == true }

}
