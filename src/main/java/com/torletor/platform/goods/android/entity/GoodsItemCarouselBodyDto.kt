package com.torletor.platform.goods.android.entity

import com.google.gson.annotations.SerializedName

/**
 * The goods id whose carousel is asked for, under the "ItemId" key.
 */
internal data class GoodsItemCarouselBodyDto(
    @SerializedName("ItemId")
    private val itemId: String
)
