/*
 * Marks messages as read through an expression-bodied suspending call that forwards the nullable
 * request directly to the backend API.
 */
package ru.lorrator.entity.pojo

import ru.lorrator.network.backend.BackendImpl
import ru.lorrator.network.backend.LentaRequest
import ru.lorrator.network.backend.LentaResponse
import ru.lorrator.entity.pojo.MarkMessagesResponseBody

suspend fun markAsReadHandler(
    request: LentaRequest?
): LentaResponse<MarkMessagesResponseBody> = BackendImpl.lentaApi.markAsRead(request)
