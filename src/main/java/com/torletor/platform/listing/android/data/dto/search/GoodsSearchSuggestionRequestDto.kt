/*
 * Builds a JrpcRequestDto whose method is fixed to SearchSuggestions, passing the given params.
 */
package com.torletor.platform.listing.android.data.dto.search

import com.torletor.platform.netclient.wrapper.JrpcRequestDto

class GoodsSearchSuggestionRequestDto(
    params: GoodsSearchSuggestionParamsDto
) : JrpcRequestDto(method = "SearchSuggestions", params = params)
