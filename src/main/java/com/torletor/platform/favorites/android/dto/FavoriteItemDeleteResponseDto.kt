/*
 * Response envelope for deleting; unlike the add response, its body is nullable and goes through a
 * custom deserializer.
 */
package com.torletor.platform.favorites.android.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.IgnoreNonObjectResponseDeserializer
import com.torletor.platform.netclient.wrapper.RestHeaderDto

/**
 * With nullSafe = false, Gson passes JSON nulls to IgnoreNonObjectResponseDeserializer instead of
 * returning null itself.
 */
data class FavoriteItemDeleteResponseDto(
    @SerializedName("Head")
    val head: RestHeaderDto,
    @SerializedName("Body")
    @JsonAdapter(value = IgnoreNonObjectResponseDeserializer::class, nullSafe = false)
    val body: Any?
)
