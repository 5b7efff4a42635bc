/*
 * Barcode lookup request that nests the barcode and a Return block holding a GoodsItemList flag
 * inside the body.
 */
package com.torletor.platform.listing.android.data.dto.search

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

class GoodsItemSearchBarcodeRequestDto(
    @SerializedName("Head")
    private val head: RestHeaderDto,
    @SerializedName("Body")
    private val body: BodyDto
) {

    /**
     * With Gson's default settings null fields are left out, so a null barcode sends no Barcode
     * key at all.
     */
    data class BodyDto(
        @SerializedName("Barcode")
        private val barcode: String?,
        @SerializedName("Return")
        private val returnDto: ReturnDto
    ) {
        data class ReturnDto(
            @SerializedName("GoodsItemList")
            private val goodsItemList: Boolean
        )
    }
}
