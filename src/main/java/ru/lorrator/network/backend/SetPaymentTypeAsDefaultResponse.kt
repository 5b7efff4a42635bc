/*
 * Sends a payment id to lentaOldRestApi.apply along with BackendImpl.androidId and the base URL,
 * and returns a Utkoresponse holding a BaseBody.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.Utkoresponse

class SetPaymentTypeAsDefaultResponse  {


    suspend operator fun invoke(baseUrl: String, paymentId: String) : Utkoresponse<Utkoresponse.BaseBody> {
        val query = BackendImpl.androidId
        return BackendImpl.lentaOldRestApi.apply(query, baseUrl, paymentId)
    }


}
