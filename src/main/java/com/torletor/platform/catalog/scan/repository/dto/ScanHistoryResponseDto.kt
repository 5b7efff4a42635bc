/*
 * Search response for scan history: a Head/Body envelope whose body carries an optional error
 * list, the history entries and a goods item list.
 */
package com.torletor.platform.catalog.scan.repository.dto

import com.google.gson.annotations.SerializedName
import com.torletor.platform.goods.android.entity.GoodsItemDto
import com.torletor.platform.netclient.wrapper.RestHeaderDto

data class ScanHistoryResponseDto(

    @SerializedName(value = "Head")
    val head: RestHeaderDto,

    @SerializedName(value = "Body")
    val body: BodyDto,

) {

    data class BodyDto(

        @SerializedName(value = "ErrorList")
        val errorList: List<Any>?,

        @SerializedName(value = "ScanHistoryItemList")
        val scanHistoryItemList: List<ScanHistoryItemDto>,

        @SerializedName(value = "GoodsItemList")
        val goodsItemList: List<GoodsItemDto>,

        )
}
