/*
 * Gson-mapped response to the address search, with the REST header and a body holding one page of
 * addresses plus a total.
 */
package com.torletor.platform.receivemethod.dto.search

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto
import com.torletor.platform.useraddress.data.dto.UserAddressDto

data class UserAddressSearchResponseDto(
    @SerializedName("Head")
    val head: RestHeaderDto,
    @SerializedName("Body")
    val body: BodyDto
) {
    /**
     * totalCount is private, so Gson still fills it by reflection but no code outside BodyDto can
     * read it.
     */
    data class BodyDto(
        @SerializedName("UserAddressList")
        val userAddresses: List<UserAddressDto>,
        @SerializedName("TotalCount")
        private val totalCount: Int
    )
}
