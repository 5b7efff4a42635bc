/*
 * Gson body carrying a single item id; Gson still writes the private field through reflection.
 */
package com.torletor.platform.favorites.android.dto

import com.google.gson.annotations.SerializedName

data class FavoriteItemAddRequestBodyDto(
    @SerializedName("GoodsItemId")
    private val goodsItemId: String
)
