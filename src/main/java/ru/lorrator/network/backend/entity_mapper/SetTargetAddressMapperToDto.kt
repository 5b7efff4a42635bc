/*
 * Builds the set-address request body, sending the nullable token as the zone type.
 */
package ru.lorrator.network.backend.entity_mapper

import ru.lorrator.network.backend.dto.SetTargetAddressRequestBody

internal object SetTargetAddressMapperToDto {
    fun map(addressId: String, token: String?): SetTargetAddressRequestBody {
        return SetTargetAddressRequestBody(
            addressId = addressId,
            zoneType = token
        )
    }
}
