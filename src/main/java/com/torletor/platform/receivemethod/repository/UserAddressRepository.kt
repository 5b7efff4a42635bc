package com.torletor.platform.receivemethod.repository

import com.torletor.platform.useraddress.data.UserAddress
import kotlinx.coroutines.flow.Flow

interface UserAddressRepository {
    /** Every address loaded through loadUserAddress, as it arrives. */
    val loadedFlow: Flow<UserAddress>

    suspend fun loadUserAddress(uri: String): UserAddress
}
