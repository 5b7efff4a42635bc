/*
 * Wraps the phone-and-code params in a JrpcRequestDto whose method name is fixed to
 * "authCodeTokenGet".
 */
package com.torletor.platform.auth.data.dto

import com.torletor.platform.netclient.wrapper.JrpcRequestDto

internal class AuthCodeTokenGetRequestDto(params: AuthCodeTokenGetParamsDto) : JrpcRequestDto(
    method = "authCodeTokenGet",
    params = params,
)
