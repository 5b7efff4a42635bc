/*
 * Gson request for the chips call: a RestHeaderDto under Head and a Body holding the nullable Id
 * and ParentId keys.
 */
package com.torletor.platform.listing.android.data.listing

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

class GoodChipsRequestDto(
    @SerializedName("Head") private val head: RestHeaderDto,
    @SerializedName("Body") private val body: BodyDto
) {
    data class BodyDto(
        @SerializedName("ParentId") private val parentId: String?,
        @SerializedName("Id") private val id: String?
    )
}
