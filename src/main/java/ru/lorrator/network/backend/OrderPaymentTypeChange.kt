/*
 * Requests a payment type change for an order from the old REST API.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.OrderPaymentTypeChangeResult
import ru.lorrator.entity.pojo.Utkoresponse

/**
 * BackendImpl.androidId goes first, then id and hash in the order the caller gives them.
 */
suspend fun orderPaymentTypeChangeResponse(id: String, hash: String): Utkoresponse<OrderPaymentTypeChangeResult> =
    BackendImpl.lentaOldRestApi.orderPaymentTypeChange(BackendImpl.androidId, id, hash)
