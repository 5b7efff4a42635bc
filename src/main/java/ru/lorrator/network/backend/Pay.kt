package ru.lorrator.network.backend

import ru.torletor.network.backend.dto.PaymentOrderRequest
import ru.lorrator.entity.pojo.PaymentOrderResponseBody

/**
 * Takes the PaymentOrderRequest from the dto package as a LentaRequest.
 */
suspend fun payHandler(request : LentaRequest): LentaResponse<PaymentOrderResponseBody> =
    BackendImpl.lentaApi.pay(request)
