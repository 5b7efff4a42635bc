/*
 * Gson envelope for the add-rating call: a RestHeaderDto under Head and the rating body under
 * Body.
 */
package com.torletor.platform.goods.comments.create.dto

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

internal data class CommentAddRatingRequestDto(
    @SerializedName("Head")
    private val head: RestHeaderDto,
    @SerializedName("Body")
    private val body: CommentAddRatingBodyDto
)
