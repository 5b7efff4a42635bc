/*
 * Gson body carrying one item id to remove, the same shape as the add body.
 */
package com.torletor.platform.favorites.android.dto

import com.google.gson.annotations.SerializedName

data class FavoriteItemDeleteRequestBodyDto(
    @SerializedName("GoodsItemId")
    private val goodsItemId: String
)
