/*
 * Request envelope for modifying a user address: Gson writes it as a Head object plus a Body that
 * holds the address under the UserAddress key.
 */
package com.torletor.platform.receivemethod.dto.modify

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto
import com.torletor.platform.useraddress.data.dto.UserAddressDto

internal data class UserAddressModifyRequestDto(
    @SerializedName("Head")
    val head: RestHeaderDto,
    @SerializedName("Body")
    val body: BodyDto
) {

    data class BodyDto(
        @SerializedName("UserAddress")
        val userAddress: UserAddressDto
    )
}
