/*
 * Request for all comments: the shared REST header plus a body naming the goods item, serialized
 * under the Head and Body keys.
 */
package com.torletor.platform.goods.android.entity

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

data class CommentsGetAllRequestDto(
    @SerializedName("Head")
    private val head: RestHeaderDto,

    @SerializedName("Body")
    private val body: CommentsGetAllRequestBodyDto
)
