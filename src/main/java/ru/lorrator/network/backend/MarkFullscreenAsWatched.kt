/*
 * Forwards a LentaRequest to lentaApi's mark-full-screen-as-watched call and returns its typed
 * LentaResponse unchanged.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.MarkFullScreenAsWatchedResponseBody

suspend fun markFullscreenAsWatchedHandler(request: LentaRequest): LentaResponse<MarkFullScreenAsWatchedResponseBody> =
    BackendImpl.lentaApi.markFullScreenAsWatched(request)
