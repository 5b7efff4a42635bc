/*
 * Gson model of a category search reply: a header plus a body whose GoodsCategoryList array is
 * read into goodsCategoryList.
 */
package com.torletor.platform.listing.android.data.dto

import com.google.gson.annotations.SerializedName
import com.torletor.platform.goods.android.entity.GoodsCategoryDto
import com.torletor.platform.netclient.wrapper.RestHeaderDto

data class GoodsCategorySearchResponseDto(
    @SerializedName("Head")
    val head: RestHeaderDto,

    @SerializedName("Body")
    val body: BodyDto
) {
    data class BodyDto(
        @SerializedName("GoodsCategoryList")
        val goodsCategoryList: List<GoodsCategoryDto>
    )
}
