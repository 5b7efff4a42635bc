/*
 * Gson model of an item search reply, pairing a header with a body that carries the found items
 * and optional filter data.
 */
package com.torletor.platform.listing.android.data.dto

import com.google.gson.annotations.SerializedName
import com.torletor.platform.goods.android.entity.GoodsCategoryDto
import com.torletor.platform.goods.android.entity.GoodsItemDto
import com.torletor.platform.listing.android.data.dto.filters.GoodsPropertyDto
import com.torletor.platform.listing.android.data.dto.filters.GoodsPropertyValueDto
import com.torletor.platform.netclient.wrapper.RestHeaderDto

data class GoodsItemsSearchResponseDto(
    @SerializedName("Head")
    val head: RestHeaderDto,
    @SerializedName("Body")
    val body: BodyDto
) {
    /**
     * Gson fills fields by reflection and ignores Kotlin nullability, so even goodsItemList can
     * arrive as null if the key is missing; totalCount and the property, value and category lists
     * are declared nullable and callers must check them.
     */
    data class BodyDto(
        @SerializedName("GoodsItemList")
        val goodsItemList: List<GoodsItemDto>,
        @SerializedName("TotalCount")
        val totalCount: Int?,
        @SerializedName("GoodsPropertyList")
        val goodsPropertyList: List<GoodsPropertyDto>?,
        @SerializedName("GoodsPropertyValueList")
        val goodsPropertyValueList: List<GoodsPropertyValueDto>?,
        @SerializedName("GoodsCategoryList")
        val goodsCategoryList: List<GoodsCategoryDto>?
    )
}
