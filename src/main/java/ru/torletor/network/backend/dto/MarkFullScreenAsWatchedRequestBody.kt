/*
 * Sends MarkAsWatchedParams to the backend method name fullscreenMarkWatched through LentaRequest.
 */
package ru.torletor.network.backend.dto

import ru.lorrator.network.backend.LentaRequest

class MarkFullScreenAsWatchedRequestBody(
    params: MarkAsWatchedParams
) : LentaRequest(
    method = "fullscreenMarkWatched",
    params = params
)
