/*
 * Tracks the result of resolving an address, from Init through Loading to Success, Error or
 * TooFar. Only Success carries a UserAddress, and it builds the display text from it.
 */
package com.torletor.platform.receivemethod.map

import com.torletor.platform.useraddress.data.UserAddress

sealed class AddressState {

    object Init : AddressState()

    object Loading : AddressState()

    data class Success(val address: UserAddress) : AddressState() {

        // Without a house number, a known street is shown on its own
        val addressText: String?
            get() =
                with(address) {
                    // The street wins over the town. For example, street "Main St", house "5" and
                    // entrance "2" give "Main St, 5, 2", while a town with no house number gives
                    // null.
                    when {
                        streetTitle != null && houseNumber == null -> streetTitle
                        streetTitle != null && entranceNumber.isNullOrBlank() -> "$streetTitle, $houseNumber"
                        streetTitle != null -> "$streetTitle, $houseNumber, $entranceNumber"
                        townTitle != null && houseNumber != null && entranceNumber.isNullOrBlank() -> "$townTitle, $houseNumber"
                        townTitle != null && houseNumber != null -> "$townTitle, $houseNumber, $entranceNumber"
                        else -> null
                    }
                }
    }

    object Error : AddressState()

    object TooFar : AddressState()
}
