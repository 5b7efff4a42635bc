/*
 * JSON-RPC params carrying the search text under the queryText key; null text is allowed.
 */
package com.torletor.platform.listing.android.data.dto.search

import com.google.gson.annotations.SerializedName

data class GoodsSearchSuggestionParamsDto(
    @SerializedName("queryText")
    private val search: String?
)
