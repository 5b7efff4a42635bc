/*
 * Gson-mapped request to delete one address: a shared header goes under Head, and Body carries the
 * integer Id of the address.
 */
package com.torletor.platform.receivemethod.data.dto.delete

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

internal data class UserAddressDeleteRequestDto(
    @SerializedName("Head")
    val head: RestHeaderDto,
    @SerializedName("Body")
    val body: BodyDto
) {

    data class BodyDto(
        @SerializedName("Id")
        val id: Int
    )

}
