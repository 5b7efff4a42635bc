/*
 * Gson request body carrying a goods item id and an integer rating under GoodsItemId and Rating.
 */
package com.torletor.platform.goods.comments.create.dto

import com.google.gson.annotations.SerializedName

internal data class CommentAddRatingBodyDto(
    @SerializedName("GoodsItemId")
    private val id: String,
    @SerializedName("Rating")
    private val rating: Int,
)
