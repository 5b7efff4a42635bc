package com.torletor.platform.goods.android.entity

import com.google.gson.annotations.SerializedName

/**
 * The goods id is sent as a string under the "Id" key.
 */
internal data class GoodsItemSearchByIdBodyDto(
    @SerializedName("Id")
    private val id: String
)
