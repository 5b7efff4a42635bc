/*
 * An expression body that delegates to BackendImpl.lentaApi.requestSendingAuthCode and returns its
 * response unchanged.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.SendAuthCodeResponseBody

suspend fun bigLentaAuthorizeOtpHandler(request: LentaRequest): LentaResponse<SendAuthCodeResponseBody> =
    BackendImpl.lentaApi.requestSendingAuthCode(request)
