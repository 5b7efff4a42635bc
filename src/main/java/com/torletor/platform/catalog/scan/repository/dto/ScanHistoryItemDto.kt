package com.torletor.platform.catalog.scan.repository.dto

import com.google.gson.annotations.SerializedName

data class ScanHistoryItemDto(

    @SerializedName(value = "Id")
    val id: String,

    @SerializedName(value = "Created")
    val created: String,

    @SerializedName(value = "GoodsItemId")
    val goodsItemId: String,

) {

    /**
     * Empty companion, so extensions can be declared on ScanHistoryItemDto.Companion.
     */
    companion object
}
