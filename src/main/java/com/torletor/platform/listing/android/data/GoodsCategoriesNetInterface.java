/*
 * Declares four Retrofit endpoints on the same api/rest path, each carrying one string named
 * request. The trailing Continuation makes each method a Kotlin suspend call, and its typed
 * response object arrives when the call resumes.
 */
package com.torletor.platform.listing.android.data;

import com.torletor.platform.listing.android.data.dto.GoodsCategorySearchResponseDto;
import com.torletor.platform.listing.android.data.dto.GoodsItemsSearchResponseDto;
import com.torletor.platform.listing.android.data.dto.search.GoodsItemSearchBarcodeResponseDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GoodsCategoriesNetInterface {

    @GET("api/rest/")
    Object goodsCategorySearch(
            @Query("request") String request,
            Continuation<? super GoodsCategorySearchResponseDto> continuation
    );

    @GET("api/rest/")
    Object requestGoodsItems(
            @Query("request") String request,
            Continuation<? super GoodsItemsSearchResponseDto> continuation
    );

    /**
     * Same path, query name and response type as goodsCategorySearch, so only the request string
     * tells the two calls apart.
     */
    @GET("api/rest/")
    Object requestGoodsChips(
            @Query("request") String request,
            Continuation<? super GoodsCategorySearchResponseDto> continuation
    );

    /**
     * Unlike the three GET calls, this one sends request as a form-encoded POST body field, and
     * its path has no trailing slash.
     */
    @FormUrlEncoded
    @POST("api/rest")
    Object goodsSearchByBarcode(
            @Field("request") String request,
            Continuation<? super GoodsItemSearchBarcodeResponseDto> continuation
    );
}
