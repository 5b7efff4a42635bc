/*
 * Parsed reply to an address add. Gson fills the "Head" header and a "Body.UserAddressList" of
 * lightweight entries that carry only each address's "Id".
 */
package com.torletor.platform.receivemethod.data.dto.add

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

data class UserAddressAddResponseDto(
    @SerializedName("Head")
    val head: RestHeaderDto,
    @SerializedName("Body")
    val body: BodyDto
) {
    data class BodyDto(
        @SerializedName("UserAddressList")
        val userAddressList: List<UserAddressLite>,
    ) {
        data class UserAddressLite(
            @SerializedName("Id")
            val id: Int
        )
    }
}
