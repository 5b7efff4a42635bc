/*
 * Sends an order-add request for a request key through lentaOldRestApi and returns its parsed
 * Utkoresponse.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.OrderAddResponseBody
import ru.lorrator.entity.pojo.Utkoresponse

class ProceedOrderAddRequestKeyResponse {

    suspend operator fun invoke(baseUrl: String, requestKey: String) : Utkoresponse<OrderAddResponseBody> {
        // The query is always BackendImpl.androidId and is never supplied by the caller.
        val query = BackendImpl.androidId
        return BackendImpl.lentaOldRestApi.orderAdd(query, baseUrl, requestKey)
    }

}
