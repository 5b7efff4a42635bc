/*
 * Pairs the shared REST header with the add body as the JSON "Head" and "Body" envelope.
 */
package com.torletor.platform.favorites.android.dto

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

data class FavoriteItemAddRequestDto(
    @SerializedName("Head")
    private val head: RestHeaderDto,
    @SerializedName("Body")
    private val body: FavoriteItemAddRequestBodyDto
)
