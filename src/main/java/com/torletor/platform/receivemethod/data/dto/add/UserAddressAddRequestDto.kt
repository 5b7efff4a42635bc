/*
 * Request for adding a user address. Gson writes the header under "Head" and the address under
 * "Body.UserAddress". The fields are private, so this object is only built and serialized.
 */
package com.torletor.platform.receivemethod.data.dto.add

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto
import com.torletor.platform.useraddress.data.dto.UserAddressDto

data class UserAddressAddRequestDto(
    @SerializedName("Head")
    private val head: RestHeaderDto,
    @SerializedName("Body")
    private val body: BodyDto
) {
    data class BodyDto(
        @SerializedName("UserAddress")
        private val userAddress: UserAddressDto
    )
}
