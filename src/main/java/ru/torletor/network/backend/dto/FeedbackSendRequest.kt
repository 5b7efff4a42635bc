/*
 * Pairs FeedbackSendParams with the backend method name feedbackSend through LentaRequest.
 */
package ru.torletor.network.backend.dto

import ru.lorrator.network.backend.LentaRequest

class FeedbackSendRequest(
    params: FeedbackSendParams
) : LentaRequest(
    method = "feedbackSend",
    params = params
)
