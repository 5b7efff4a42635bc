/*
 * Domain result of an address check: a delivery flag plus the zones mapped from the response.
 */
package com.torletor.platform.receivemethod.address

import com.torletor.platform.receivemethod.entity.ReceiveMethodZone

data class UserAddressCheck(
    val canDeliver: Boolean,
    val zones: List<ReceiveMethodZone>,
)
