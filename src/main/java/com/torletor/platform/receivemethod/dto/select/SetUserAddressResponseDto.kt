/*
 * Response to setting the selected address; its Any-typed body lets Gson accept whatever JSON
 * arrives.
 */
package com.torletor.platform.receivemethod.dto.select

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

data class SetUserAddressResponseDto(
    @SerializedName("Head") val head: RestHeaderDto,
    @SerializedName("Body") val body: Any
)
