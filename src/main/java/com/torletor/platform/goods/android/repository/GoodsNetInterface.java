/*
 * Retrofit declarations for goods calls, written in the Java form of Kotlin suspend functions:
 * each returns Object and takes a trailing Continuation typed to its response DTO. All three send
 * a GET to api/rest/ with the request string as a query parameter, and they differ only in the
 * response type they decode.
 */
package com.torletor.platform.goods.android.repository;

import com.torletor.platform.goods.android.entity.GoodsItemCarouselResponseDto;
import com.torletor.platform.goods.android.entity.GoodsItemSearchByIdResponseDto;
import com.torletor.platform.goods.android.entity.GoodsStockSubscribeResponseDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GoodsNetInterface {
    @GET("api/rest/")
    Object subscribe(
            @Query("request") String request,
            Continuation<? super GoodsStockSubscribeResponseDto> continuation
    );

    @GET("api/rest/")
    Object goodsItemSearchById(
            @Query("request") String request,
            Continuation<? super GoodsItemSearchByIdResponseDto> continuation
    );

    @GET("api/rest/")
    Object goodsItemCarousel(
            @Query("request") String request,
            Continuation<? super GoodsItemCarouselResponseDto> continuation
    );
}
