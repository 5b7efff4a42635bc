/*
 * User-address operations: modify an address, set one with an optional zone type, and search the
 * user's addresses.
 */
package com.torletor.platform.receivemethod.repository

import com.torletor.platform.useraddress.data.UserAddress

interface CoreAddressRepository {
    suspend fun modifyUserAddress(address: UserAddress)
    suspend fun setUserAddress(address: UserAddress, zoneType: String?)
    suspend fun searchUserAddress(): UserAddressResponse
}
