package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.InitBindCardResponse
import ru.lorrator.network.backend.dto.AddPaymentCardRequest

/**
 * Uses the newer lentaApi, so the result comes wrapped in LentaResponse rather than Utkoresponse.
 */
suspend fun addBindingCard(request: AddPaymentCardRequest): LentaResponse<InitBindCardResponse> {
    return BackendImpl.lentaApi.addBindingCard(request)
}
