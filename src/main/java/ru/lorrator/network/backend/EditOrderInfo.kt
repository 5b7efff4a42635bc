/*
 * Passes the prepared LentaRequest unchanged to lentaApi.editOrderInfo and returns its edit-order
 * response.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.EditOrderResponseBody

suspend fun editOrderInfoHandler(request: LentaRequest): LentaResponse<EditOrderResponseBody> {
    return BackendImpl.lentaApi.editOrderInfo(request)
}
