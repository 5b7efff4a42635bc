/*
 * Gson envelope for the add-comment call: a RestHeaderDto under Head and the comment body under
 * Body.
 */
package com.torletor.platform.goods.comments.create.dto

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

internal data class CommentAddRequestDto(
    @SerializedName("Head")
    private val head: RestHeaderDto,
    @SerializedName("Body")
    private val body: CommentAddBodyDto
)
