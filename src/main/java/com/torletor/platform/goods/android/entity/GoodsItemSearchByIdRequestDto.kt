/*
 * Request envelope for finding goods by id, which Gson serializes under the "Head" and "Body"
 * keys.
 */
package com.torletor.platform.goods.android.entity

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

internal data class GoodsItemSearchByIdRequestDto(
    @SerializedName("Head")
    private val head: RestHeaderDto,
    @SerializedName("Body")
    private val body: GoodsItemSearchByIdBodyDto
)
