/*
 * Retrofit GET declarations for the comment calls, in the Java form of Kotlin suspend functions
 * that return Object and take a trailing Continuation. Each sends the whole request as the request
 * query parameter; the first path has a trailing slash and the other three do not.
 */
package com.torletor.platform.goods.comments.data;

import com.torletor.platform.goods.android.entity.CommentRateResponseDto;
import com.torletor.platform.goods.android.entity.CommentsGetAllResponseDto;
import com.torletor.platform.goods.comments.create.dto.CommentAddRatingResponseDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GoodsCommentsNetInterface {
    @GET("api/rest/")
    Object loadGoodsComments(
            @Query("request") String requestRaw,
            Continuation<? super CommentsGetAllResponseDto> continuation);

    @GET("api/rest")
    Object ratingAdd(
            @Query("request") String requestRaw,
            Continuation<? super CommentAddRatingResponseDto> continuation);

    /**
     * Adding a comment decodes the same response type as loading the comment list.
     */
    @GET("api/rest")
    Object commentAdd(
            @Query("request") String requestRaw,
            Continuation<? super CommentsGetAllResponseDto> continuation);

    @GET("api/rest")
    Object commentRate(
            @Query("request") String requestRaw,
            Continuation<? super CommentRateResponseDto> continuation);
}
