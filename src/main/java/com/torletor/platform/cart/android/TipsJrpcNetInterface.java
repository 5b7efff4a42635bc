/*
 * Sends a tips request as a JSON-RPC POST to /jrpc, suspending until an untyped JrpcResponseDto
 * comes back.
 */
package com.torletor.platform.cart.android;

import com.torletor.platform.cart.android.dto.UserSentTipsRequestDto;
import com.torletor.platform.netclient.wrapper.JrpcResponseDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TipsJrpcNetInterface {
    @POST(value = "/jrpc")
    Object userSentTips(@Body UserSentTipsRequestDto request, Continuation<? super JrpcResponseDto<Object>> continuation);
}
