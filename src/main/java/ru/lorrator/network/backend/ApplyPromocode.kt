/*
 * Sends BackendImpl.androidId, baseUrl and url to lentaOldRestApi.apply, the same call
 * cancelOrderResponse makes.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.Utkoresponse

suspend fun applyPromocodeResponse(baseUrl: String, url: String): Utkoresponse<Utkoresponse.BaseBody> {
    return BackendImpl.lentaOldRestApi.apply(BackendImpl.androidId, baseUrl, url)
}
