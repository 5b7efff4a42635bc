package com.torletor.platform.listing.android.data.dto.filters

import com.google.gson.annotations.SerializedName
import com.torletor.platform.cart.entity.filters.GoodsPropertyValue

data class GoodsPropertyValueDto(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("GoodsPropertyId")
    val goodsPropertyId: Int,
    @SerializedName("Value")
    val value: String?,
    @SerializedName("Selected")
    val selected: Int,
    @SerializedName("ItemCount")
    val itemCount: Int?
) {

    /**
     * Selected becomes true only when the server sends 1; itemCount passes through unchanged, null
     * included.
     */
    fun toDomain() = GoodsPropertyValue(
        id,
        goodsPropertyId,
        value,
        selected == 1,
        itemCount
    )
}
