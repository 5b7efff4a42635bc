package ru.lorrator.network.backend

import ru.torletor.network.backend.dto.PaymentOrderRequest
import ru.lorrator.entity.pojo.PaymentOrderResponseBody

/**
 * Takes a PaymentOrderRequest from the dto package rather than a LentaRequest.
 */
suspend fun pay(request : PaymentOrderRequest): LentaResponse<PaymentOrderResponseBody> =
    BackendImpl.lentaApi.pay(request)
