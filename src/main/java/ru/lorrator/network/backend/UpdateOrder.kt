/*
 * Forwards a prepared request to lentaApi.orderUpdate and returns the response unchanged.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.OrderUpdateResponseBody

suspend fun updateOrderHandler(request: LentaRequest): LentaResponse<OrderUpdateResponseBody> {
    return BackendImpl.lentaApi.orderUpdate(request)
}
