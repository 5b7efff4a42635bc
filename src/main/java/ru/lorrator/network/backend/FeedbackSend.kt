/*
 * Forwards a feedback LentaRequest to lentaApi.feedbackSend and returns its typed response
 * unchanged.
 */
package ru.lorrator.network.backend

import ru.torletor.network.backend.dto.FeedbackSendResponseBody

internal suspend fun feedbackSendHandler(request: LentaRequest): LentaResponse<FeedbackSendResponseBody> =
    BackendImpl.lentaApi.feedbackSend(request)
