/*
 * Sends a prepared request through lentaApi.apply and expects a success body back.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.SuccessResponseBody

suspend fun userChatTokenSaveHandler(
    request: LentaRequest
): LentaResponse<SuccessResponseBody> = BackendImpl.lentaApi.apply(request)
