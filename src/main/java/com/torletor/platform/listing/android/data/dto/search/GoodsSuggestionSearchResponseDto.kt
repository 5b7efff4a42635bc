/*
 * Gson model of a suggestion reply: the suggestions array read as a list of strings.
 */
package com.torletor.platform.listing.android.data.dto.search

import com.google.gson.annotations.SerializedName

data class GoodsSuggestionSearchResponseDto(
    @SerializedName("suggestions")
    val suggestions: List<String>
)
