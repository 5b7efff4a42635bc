/*
 * Forwards baseUrl and url to BackendImpl.lentaOldRestApi.addCreditCard, preceded by
 * BackendImpl.androidId, and returns its Utkoresponse unchanged.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.AddCardResponseBody
import ru.lorrator.entity.pojo.Utkoresponse

suspend fun addCreditCardResponse(baseUrl: String, url: String): Utkoresponse<AddCardResponseBody> {
    return BackendImpl.lentaOldRestApi.addCreditCard(
        BackendImpl.androidId,
        baseUrl,
        url
    )
}
