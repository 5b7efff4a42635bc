/*
 * Head and Body envelope for the delete request, built like the add request but with the delete
 * body.
 */
package com.torletor.platform.favorites.android.dto

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

data class FavoriteItemDeleteRequestDto(
    @SerializedName("Head")
    private val head: RestHeaderDto,
    @SerializedName("Body")
    private val body: FavoriteItemDeleteRequestBodyDto
)
