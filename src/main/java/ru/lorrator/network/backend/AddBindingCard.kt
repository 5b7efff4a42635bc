/*
 * Passes the request to BackendImpl.lentaApi.addBindingCard and returns its response unchanged.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.InitBindCardResponse

suspend fun addBindingCardHandler(request: LentaRequest): LentaResponse<InitBindCardResponse> {
    return BackendImpl.lentaApi.addBindingCard(request)
}
