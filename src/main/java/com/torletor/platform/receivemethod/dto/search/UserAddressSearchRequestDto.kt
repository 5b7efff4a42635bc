/*
 * Gson-mapped request for a paged address search, sending the shared REST header and a body with
 * the start offset.
 */
package com.torletor.platform.receivemethod.dto.search

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

data class UserAddressSearchRequestDto(
    @SerializedName("Head")
    val head: RestHeaderDto,
    @SerializedName("Body")
    val body: BodyDto
) {
    /**
     * Count is nullable, and Gson by default leaves null fields out of the JSON.
     */
    data class BodyDto(
        @SerializedName("Offset")
        val offset: Int,
        @SerializedName("Count")
        val count: Int?
    )
}
