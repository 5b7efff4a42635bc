/*
 * Keeps a user's address list and picks the selected address: the first one flagged as target,
 * otherwise the last one. Reading the list falls back to a new empty list when none is set.
 */
package ru.lorrator.core

import android.text.TextUtils
import ru.lorrator.entity.pojo.UserAddress

class AddressUtils {
    private var addressList: MutableList<UserAddress>? = null

    var addresses: MutableList<UserAddress>?
        get() {
            val address = addressList
            return address ?: arrayListOf()
        }
        set(addresses) {
            this.addressList = addresses
        }

    fun selectedAddress(): UserAddress? {
        val targetAddress: UserAddress? =
            addresses?.firstOrNull { address -> address.isTargetAddress }
        return targetAddress ?: addresses?.lastOrNull()
    }

    /**
     * With no addresses at all, this returns the string "-1".
     */
    fun selectedAddressId() = selectedAddress()?.Id ?: "-1"

    fun hasFullAddress(): Boolean {
        val address = selectedAddress()
        return if (address != null) isFullAddress(address) else false
    }

    fun isFullAddress(userAddress: UserAddress): Boolean =
            !TextUtils.isEmpty(userAddress.HouseNumber)
}
