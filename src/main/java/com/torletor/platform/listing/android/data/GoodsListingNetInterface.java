/*
 * Two Retrofit suspend endpoints on the api/rest path, each taking a single request string.
 */
package com.torletor.platform.listing.android.data;

import com.torletor.platform.listing.android.data.dto.GoodsCategorySearchResponseDto;
import com.torletor.platform.listing.android.data.dto.GoodsItemsSearchResponseDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GoodsListingNetInterface {
    /**
     * Posts request as a form field, whereas the same-named method in GoodsCategoriesNetInterface
     * sends it as a GET query parameter to api/rest/.
     */
    @FormUrlEncoded
    @POST("api/rest")
    Object requestGoodsItems(
            @Field("request") String request,
            Continuation<? super GoodsItemsSearchResponseDto> continuation
    );

    @GET("api/rest/")
    Object goodsCategorySearch(
            @Query("request") String request,
            Continuation<? super GoodsCategorySearchResponseDto> continuation
    );
}
