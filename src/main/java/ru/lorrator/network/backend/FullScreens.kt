/*
 * Passes the request to lentaApi.fullScreens and returns the full-screens response as received.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.FullScreensResponseBody

internal suspend fun fullScreensHandler(request: LentaRequest): LentaResponse<FullScreensResponseBody> =
    BackendImpl.lentaApi.fullScreens(request)
