/*
 * Posts a JSON-RPC request body to /jrpc and suspends until an untyped JrpcResponseDto arrives.
 */
package com.torletor.platform.cart.android;

import com.torletor.platform.cart.android.dto.noproduct.NoPoductactionsRequestDto;
import com.torletor.platform.netclient.wrapper.JrpcResponseDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NoProductNetInterface {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path on
     * the base URL.
     */
    @POST(value = "/jrpc")
    Object requestNoProductions(@Body NoPoductactionsRequestDto request, Continuation<? super JrpcResponseDto<Object>> continuation);
}
