/*
 * Gson request body naming the goods item and the comment text under the GoodsItemId and Text
 * keys.
 */
package com.torletor.platform.goods.comments.create.dto

import com.google.gson.annotations.SerializedName

internal data class CommentAddBodyDto(
    @SerializedName("GoodsItemId")
    private val id: String,
    @SerializedName("Text")
    private val text: String
)
