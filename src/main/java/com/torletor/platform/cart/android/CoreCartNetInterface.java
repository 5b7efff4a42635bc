/*
 * Retrofit suspend endpoints for cart and order calls; every method hits the same GET api/rest/
 * path with a single request query parameter, so the calls differ only in the request string
 * passed and the DTO the response is parsed into.
 */
package com.torletor.platform.cart.android;

import com.torletor.platform.cart.android.dto.CartItemResponseDto;
import com.torletor.platform.cart.android.dto.OrderLookupResponseDto;
import com.torletor.platform.cart.android.dto.OrderRepeatResponseDto;
import com.torletor.platform.cart.android.dto.lookup.CartLookupResponseDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CoreCartNetInterface {
    /**
     * The relative path has no leading slash, so Retrofit resolves it against the full base URL
     * path rather than the host root.
     */
    @GET(value = "api/rest/")
    Object cartLookup(@Query(value = "request") String request, Continuation<? super CartLookupResponseDto> continuation);

    @GET(value = "api/rest/")
    Object addCartItem(@Query(value = "request") String request, Continuation<? super CartItemResponseDto> continuation);

    @GET(value = "api/rest/")
    Object modifyCartItem(@Query(value = "request") String request, Continuation<? super CartItemResponseDto> continuation);

    @GET(value = "api/rest/")
    Object deleteCartItem(@Query(value = "request") String request, Continuation<? super CartItemResponseDto> continuation);

    @GET(value = "api/rest/")
    Object orderLookup(@Query(value = "request") String request, Continuation<? super OrderLookupResponseDto> continuation);

    @GET(value = "api/rest/")
    Object cartFromOrderAdd(@Query(value = "request") String request, Continuation<? super OrderRepeatResponseDto> continuation);

    /**
     * Unlike the other calls here, the result is left untyped.
     */
    @GET(value = "api/rest/")
    Object hideOrder(@Query(value = "request") String request, Continuation<Object> continuation);
}
