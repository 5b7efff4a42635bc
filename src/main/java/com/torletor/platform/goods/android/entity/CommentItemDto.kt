/*
 * Holds one comment as Gson reads it from the service's capitalized JSON keys. Every field has a
 * default, so a missing key leaves null, or 0 for the id.
 */
package com.torletor.platform.goods.android.entity

import com.google.gson.annotations.SerializedName
import com.torletor.platform.goods.entity.comment.SelfReactedState

data class CommentItemDto(
    @SerializedName("Author")
    val author: String? = null,

    @SerializedName("Created")
    val created: String? = null,

    @SerializedName("Id")
    val id: Int = 0,

    @SerializedName("ParentId")
    val parentId: Int? = null,

    @SerializedName("RateDown")
    val rateDown: Int? = null,

    @SerializedName("RateUp")
    val rateUp: Int? = null,

    @SerializedName("Text")
    val text: String? = null,

    @SerializedName("UserPic")
    val userPic: String? = null,

    @SerializedName("SelfCommentRate")
    val selfCommentRate: Int? = null,

    @SerializedName("OwnerId")
    val ownerId: Int? = null,

    @SerializedName("Stars")
    val stars: Int? = null,

    @SerializedName("GoodsItem")
    val goodsItem: GoodsItemDto? = null
) {
    /**
     * Reads only its argument, not the selfCommentRate field. For example, 1 gives RATE_UP, -1
     * gives RATE_DOWN, and any other value, such as 0 or 5, gives NOT_REACTED.
     */
    fun toSelfCommentRate(rate: Int?): SelfReactedState {
        return when (rate) {
            1 -> SelfReactedState.RATE_UP
            -1 -> SelfReactedState.RATE_DOWN
            else -> SelfReactedState.NOT_REACTED
        }
    }

    companion object
}
