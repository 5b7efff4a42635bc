/*
 * A single Retrofit suspend call that posts a suggestion request object as the body and receives
 * the result wrapped in JrpcResponseDto.
 */
package com.torletor.platform.listing.android.data;

import com.torletor.platform.listing.android.data.dto.search.GoodsSearchSuggestionRequestDto;
import com.torletor.platform.listing.android.data.dto.search.GoodsSuggestionSearchResponseDto;
import com.torletor.platform.netclient.wrapper.JrpcResponseDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GoodsSuggestionsNetInterface {
    /**
     * The leading slash makes Retrofit resolve the path from the host root, so any path segment in
     * the base URL is dropped.
     */
    @POST("/jrpc")
    Object requestFavorites(
            @Body GoodsSearchSuggestionRequestDto request,
            Continuation<? super JrpcResponseDto<GoodsSuggestionSearchResponseDto>> continuation
    );

}
