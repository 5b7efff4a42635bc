/*
 * Passes a LentaRequest straight to lentaApi.surveySendResult and returns a LentaResponse carrying
 * a SuccessResponseBody.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.SuccessResponseBody

class SurveySendResult {

    suspend operator fun invoke(request: LentaRequest) : LentaResponse<SuccessResponseBody> {
        return BackendImpl.lentaApi.surveySendResult(request)
    }

}
