/*
 * Holds the screen's full immutable state, which the reducer replaces through copy on every
 * effect.
 */
package com.torletor.platform.receivemethod.myaddresses

import com.torletor.platform.useraddress.data.UserAddress

data class MyAddressesState(
    val snackbarData: SnackbarData,
    val isLoading: Boolean,
    val isSetRequestLoading: Boolean,
    val addresses: List<UserAddress>?,
    val selectedAddressId: Int?,
    val fullscreenLoadError: Throwable?,
    val confirmButtonEnabled: Boolean,
    val originalSelectedAddressId: Int?
) {
    /**
     * A null field means there is no snackbar of that kind.
     */
    data class SnackbarData(
        val error: Throwable?,
        val addressHasBeenDeleted: Boolean?
    )
}
