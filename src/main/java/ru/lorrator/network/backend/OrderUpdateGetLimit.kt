/*
 * Passes a LentaRequest straight to lentaApi and returns the order update limits response.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.OrderUpdateLimits

suspend fun orderUpdateGetLimitHandler(request: LentaRequest): LentaResponse<OrderUpdateLimits> =
    BackendImpl.lentaApi.orderUpdateGetLimit(request)
