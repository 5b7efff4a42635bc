/*
 * Wraps the phone params in a JrpcRequestDto whose method name is fixed to "authCodeSend".
 */
package com.torletor.platform.auth.data.dto

import com.torletor.platform.netclient.wrapper.JrpcRequestDto

internal class AuthCodeSendRequestDto(params: AuthCodeSendParamsDto) : JrpcRequestDto(
    method = "authCodeSend",
    params = params,
)
