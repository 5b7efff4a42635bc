/*
 * Sends an address id through the same lentaOldRestApi.apply call used for payment ids, with
 * androidId as the query.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.Utkoresponse

class SetTargetAddressResponse {


    suspend operator fun invoke(baseUrl: String, addressId: String) :
            Utkoresponse<Utkoresponse.BaseBody> {
        val query = BackendImpl.androidId
        return BackendImpl.lentaOldRestApi.apply(query, baseUrl, addressId)
    }
}
