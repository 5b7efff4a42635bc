/*
 * Response envelope with a typed header and an untyped body that Gson parses into generic maps,
 * lists or primitives.
 */
package com.torletor.platform.favorites.android.dto

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

data class FavoriteItemAddResponseDto(
    @SerializedName("Head")
    val head: RestHeaderDto,
    @SerializedName("Body")
    val body: Any
)
