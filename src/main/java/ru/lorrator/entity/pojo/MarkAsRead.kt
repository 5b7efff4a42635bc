package ru.lorrator.entity.pojo

import ru.lorrator.entity.pojo.MarkMessagesResponseBody

/**
 * Suspending pass-through to lentaApi; the response body may be null.
 */
suspend fun markAsRead(
    request: LentaRequest?
): LentaResponse<MarkMessagesResponseBody?> = BackendImpl.lentaApi.markAsRead(request)
