@file:JvmName("UserAddressCheckResponseDtoKt")

package com.torletor.platform.receivemethod.data.dto.check

import com.torletor.platform.receivemethod.address.UserAddressCheck
import com.torletor.platform.receivemethod.dto.modify.toDomain

/**
 * Zone order is kept as received, and an empty Zones list gives a check with no zones.
 */
internal fun UserAddressCheckResponseDto.BodyDto.toDomain() = with(this) {
    UserAddressCheck(
        canDeliver = canDeliver,
        zones = zones.map { it.toDomain() }
    )
}
