/*
 * Response envelope for the address modify call; its Body is typed Any, so Gson leaves it as
 * untyped JSON values.
 */
package com.torletor.platform.receivemethod.dto.modify

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

data class UserAddressModifyResponseDto(
    @SerializedName("Head")
    val head: RestHeaderDto,
    @SerializedName("Body")
    val body: Any
)
