/*
 * Gson model of a barcode lookup reply with a header and the matched goods items.
 */
package com.torletor.platform.listing.android.data.dto.search

import com.google.gson.annotations.SerializedName
import com.torletor.platform.goods.android.entity.GoodsItemDto
import com.torletor.platform.netclient.wrapper.RestHeaderDto

data class GoodsItemSearchBarcodeResponseDto(
    @SerializedName("Head")
    val head: RestHeaderDto,
    @SerializedName("Body")
    val body: BodyDto
) {
    /**
     * ErrorList is read into a private field with no accessor, so callers see only goods.
     */
    data class BodyDto(
        @SerializedName("ErrorList")
        private val errorList: List<Any>?,
        @SerializedName("GoodsItemList")
        val goods: List<GoodsItemDto>
    )
}
