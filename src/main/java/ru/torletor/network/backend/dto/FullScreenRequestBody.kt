/*
 * Sends FullScreenParams under the backend method name fullscreenGetList through LentaRequest.
 */
package ru.torletor.network.backend.dto

import ru.lorrator.network.backend.LentaRequest

class FullScreenRequestBody(
    params: FullScreenParams
) : LentaRequest(
    method = "fullscreenGetList",
    params = params
)
