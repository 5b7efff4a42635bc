/*
 * Sends the phone-login network calls and runs them on the injected IO dispatcher. Each method
 * wraps its arguments in a params DTO, then in a request DTO, and passes that to AuthNetInterface.
 * It then unwraps the reply with resultOrThrow, which takes a label for each call.
 */
package com.torletor.platform.auth.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.auth.data.AuthNetInterface
import com.torletor.platform.auth.data.dto.AuthCodeSendParamsDto
import com.torletor.platform.auth.data.dto.AuthCodeSendRequestDto
import com.torletor.platform.auth.data.dto.AuthCodeTokenGetParamsDto
import com.torletor.platform.auth.data.dto.AuthCodeTokenGetRequestDto
import com.torletor.platform.auth.data.dto.toDomain
import com.torletor.platform.netclient.resultOrThrow
import kotlinx.coroutines.withContext

class AuthRepositoryImpl(
    private val netInterface: AuthNetInterface,
    private val dispatchers: AppDispatchers
) : AuthRepository {

    override suspend fun requestAuthCode(phone: String): AuthCodeSendResponse = withContext(dispatchers.io) {
        val paramsDto = AuthCodeSendParamsDto(
            phone = phone
        )
        // There is no catch here, so anything resultOrThrow throws leaves this suspend call.
        netInterface.requestAuthCodeSend(
            AuthCodeSendRequestDto(paramsDto)
        ).resultOrThrow("authCodeSend").toDomain()
    }

    /**
     * Only the token field of the unwrapped reply is returned.
     */
    override suspend fun requestToken(phone: String, code: String): String = withContext(dispatchers.io) {
        val paramsDto = AuthCodeTokenGetParamsDto(
            phone = phone,
            code = code
        )
        netInterface.requestToken(
            AuthCodeTokenGetRequestDto(paramsDto)
        ).resultOrThrow("authCodeTokenGet").token
    }
}
