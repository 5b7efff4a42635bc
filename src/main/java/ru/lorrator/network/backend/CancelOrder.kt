/*
 * Makes the same lentaOldRestApi.apply call as applyPromocodeResponse, passing
 * BackendImpl.androidId, baseUrl and url.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.Utkoresponse

suspend fun cancelOrderResponse(baseUrl: String, url: String): Utkoresponse<Utkoresponse.BaseBody> {
    return BackendImpl.lentaOldRestApi.apply(BackendImpl.androidId, baseUrl, url)
}
