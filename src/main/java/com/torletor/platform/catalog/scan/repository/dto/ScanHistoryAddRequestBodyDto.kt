/*
 * Body of a scan history add request: the scanned goods item id, sent as GoodsItemId.
 */
package com.torletor.platform.catalog.scan.repository.dto

import com.google.gson.annotations.SerializedName

internal data class ScanHistoryAddRequestBodyDto(

    @SerializedName(value = "GoodsItemId")
    private val goodsItemId: String,

)
