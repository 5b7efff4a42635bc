/*
 * Sends a comment rating as a Head/Body JSON envelope; its private fields are set only through the
 * constructor.
 */
package com.torletor.platform.goods.android.entity

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

data class CommentRateRequestDto(
    @SerializedName("Head")
    private val head: RestHeaderDto,

    @SerializedName("Body")
    private val body: CommentRateBodyDto
)
