/*
 * Maps the code-send response DTO to the repository's AuthCodeSendResponse, passing sent and
 * timeout positionally, so both constructors must keep that order.
 */
@file:JvmName("AuthCodeSendResponseDtoKt")

package com.torletor.platform.auth.data.dto

import com.torletor.platform.auth.repository.AuthCodeSendResponse

internal fun AuthCodeSendResponseDto.toDomain(): AuthCodeSendResponse {
    return AuthCodeSendResponse(sent, timeout)
}
