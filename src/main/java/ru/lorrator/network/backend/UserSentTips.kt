/*
 * Forwards a prepared request to lentaApi.userSentTips and returns its result response.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.ResultResponseBody

suspend fun userSentTipsHandler(request: LentaRequest): LentaResponse<ResultResponseBody> {
    return BackendImpl.lentaApi.userSentTips(request)
}
