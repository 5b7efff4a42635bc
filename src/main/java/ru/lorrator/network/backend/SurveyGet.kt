/*
 * Forwards a LentaRequest to lentaApi.surveyGet and returns its wrapped SurveyGetResponse.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.SurveyGetResponse

class SurveyGet  {

    suspend operator fun invoke(request: LentaRequest) : LentaResponse<SurveyGetResponse> {
        return BackendImpl.lentaApi.surveyGet(request)
    }

}
