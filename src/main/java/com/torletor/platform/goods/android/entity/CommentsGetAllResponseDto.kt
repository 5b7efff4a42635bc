package com.torletor.platform.goods.android.entity

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

data class CommentsGetAllResponseDto(
    @SerializedName("Head")
    val head: RestHeaderDto,
    @SerializedName("Body")
    val body: CommentsGetAllBodyResponseDto
) {
    /**
     * commentList is typed non-null, yet Gson leaves it null when "CommentList" is missing.
     */
    data class CommentsGetAllBodyResponseDto(
        @SerializedName("CommentList")
        val commentList: List<CommentItemDto>
    )
}
