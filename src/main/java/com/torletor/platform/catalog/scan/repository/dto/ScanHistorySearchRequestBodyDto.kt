/*
 * Body of the history search request: ScanHistoryItemList asks for the history list, and the
 * nested Return object says whether goods items come back too.
 */
package com.torletor.platform.catalog.scan.repository.dto

import com.google.gson.annotations.SerializedName

internal data class ScanHistorySearchRequestBodyDto(

    @SerializedName(value = "ScanHistoryItemList")
    private val scanHistoryItemList: Boolean,

    @SerializedName(value = "Return")
    private val returnDto: ReturnDto,

    ) {

    data class ReturnDto(

        @SerializedName("GoodsItem")
        private val goodsItem: Boolean,

        )
}
