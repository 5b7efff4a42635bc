/*
 * Retrofit endpoints for requesting a token and sending an auth code, each answered inside a
 * JrpcResponseDto wrapper. The methods take a Kotlin Continuation and return Object, which is the
 * Java form of suspend functions, so they must be called from a coroutine.
 */
package com.torletor.platform.auth.data;

import com.torletor.platform.auth.data.dto.AuthCodeSendRequestDto;
import com.torletor.platform.auth.data.dto.AuthCodeSendResponseDto;
import com.torletor.platform.auth.data.dto.AuthCodeTokenGetRequestDto;
import com.torletor.platform.auth.data.dto.AuthCodeTokenGetResponseDto;
import com.torletor.platform.netclient.wrapper.JrpcResponseDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthNetInterface {
    /**
     * Both methods post to the same /jrpc path, so the operation performed is selected by the
     * request body rather than by the URL.
     */
    @POST("/jrpc")
    Object requestToken(@Body AuthCodeTokenGetRequestDto body,
            Continuation<? super JrpcResponseDto<AuthCodeTokenGetResponseDto>> continuation);

    @POST("/jrpc")
    Object requestAuthCodeSend(@Body AuthCodeSendRequestDto body,
            Continuation<? super JrpcResponseDto<AuthCodeSendResponseDto>> continuation);
}
