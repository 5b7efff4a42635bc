/*
 * Request body that names the goods item as a string under GoodsItemId.
 */
package com.torletor.platform.goods.android.entity

import com.google.gson.annotations.SerializedName

data class CommentsGetAllRequestBodyDto(
    @SerializedName("GoodsItemId")
    private val goodsItemId: String
)
