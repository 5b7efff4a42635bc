/*
 * Gson request for a paged goods search, with the RestHeaderDto under Head and every search
 * parameter under Body.
 */
package com.torletor.platform.listing.android.data.listing

import com.google.gson.annotations.SerializedName
import com.torletor.platform.netclient.wrapper.RestHeaderDto

class GoodItemSearchRequestDto(
    @SerializedName("Head") private val head: RestHeaderDto,
    @SerializedName("Body") private val body: BodyDto,
) {
    /**
     * Gson reads these private fields by reflection and writes them under the SerializedName keys,
     * so goodsIds goes out as Id. Count, Offset, OrderPreset, IncludePreorder and Return are
     * non-null and always written. The nullable text, category, flag and Filters fields are
     * dropped from the JSON when null under Gson's default settings.
     */
    data class BodyDto(
        @SerializedName("Text") private val text: String?,
        @SerializedName("GoodsCategoryId") private val goodsCategoryId: String?,
        @SerializedName("Id") private val goodsIds: List<String>?,
        @SerializedName("Exclusive") private val exclusive: Boolean?,
        @SerializedName("Trend") private val trend: Boolean?,
        @SerializedName("Novelty") private val novelty: Boolean?,
        @SerializedName("Count") private val count: Int,
        @SerializedName("Offset") private val offset: Int,
        @SerializedName("OrderPreset") private val orderPreset: String,
        @SerializedName("IncludePreorder") private val includePreorder: Boolean,
        @SerializedName("Return") private val returnDto: ReturnDto,
        @SerializedName("Filters") private val filters: List<String>?,
    ) {
        /**
         * AllProperties is always sent, while GoodsCategoryList is omitted when null.
         */
        data class ReturnDto(
            @SerializedName("AllProperties") private val allProperties: Boolean,
            @SerializedName("GoodsCategoryList") private val goodsCategoryList: Boolean?,
        )
    }
}
