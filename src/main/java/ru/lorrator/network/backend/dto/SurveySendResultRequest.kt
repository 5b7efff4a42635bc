/*
 * Sends a SurveySendResultParam as params of the SurveySendResult method call.
 */
package ru.lorrator.network.backend.dto

import ru.lorrator.network.backend.LentaRequest

internal class SurveySendResultRequest(params: SurveySendResultParam) : LentaRequest(
    method = "SurveySendResult",
    params = params
)
