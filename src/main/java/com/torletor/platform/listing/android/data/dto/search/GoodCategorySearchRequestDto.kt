/*
 * Category search request with a header and a body whose only field, the Deep string, Gson writes
 * from the private deep property.
 */
package com.torletor.platform.listing.android.data.dto.search

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

class GoodCategorySearchRequestDto(
    @SerializedName("Head")
    private val head: RestHeaderDto,
    @SerializedName("Body")
    private val body: BodyDto
) {
    data class BodyDto(
        @SerializedName("Deep")
        private val deep: String
    )
}
