/*
 * Gson-mapped reply to an address delete; Body is typed Any, so Gson fills it with generic maps,
 * lists or primitives.
 */
package com.torletor.platform.receivemethod.data.dto.delete

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

internal data class UserAddressDeleteResponseDto(
    @SerializedName("Head")
    val head: RestHeaderDto,

    @SerializedName("Body")
    val body: Any
)
