/*
 * Reads the service's reply to a comment rating: a Head/Body envelope whose body carries one
 * string under the lowercase key result.
 */
package com.torletor.platform.goods.android.entity

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

data class CommentRateResponseDto(
    @SerializedName("Head")
    val head: RestHeaderDto,
    @SerializedName("Body")
    val body: CommentRateResponseBodyDto
) {
    data class CommentRateResponseBodyDto(
        @SerializedName("result")
        val result: String
    )
}
