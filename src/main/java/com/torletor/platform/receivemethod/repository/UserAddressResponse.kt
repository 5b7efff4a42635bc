/*
 * Wraps a list of UserAddress values as one response object.
 */
package com.torletor.platform.receivemethod.repository

import com.torletor.platform.useraddress.data.UserAddress

class UserAddressResponse(
    val addresses: List<UserAddress>
)
