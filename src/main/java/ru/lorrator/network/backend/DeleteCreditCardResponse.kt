/*
 * Returns the BaseBody response from apply, called with androidId; a null login or hash is
 * forwarded unchanged.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.Utkoresponse

suspend fun deleteCreditCardResponse(userLogin: String?, userHash: String?): Utkoresponse<Utkoresponse.BaseBody> {
    return BackendImpl.lentaOldRestApi.apply(BackendImpl.androidId, userLogin, userHash)
}
