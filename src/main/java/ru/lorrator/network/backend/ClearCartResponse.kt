/*
 * Returns the BaseBody response from apply, called with androidId and the non-null login and hash.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.Utkoresponse

suspend fun clearCartResponse(userLogin: String, userHash: String): Utkoresponse<Utkoresponse.BaseBody> {
    return BackendImpl.lentaOldRestApi.apply(BackendImpl.androidId, userLogin, userHash)
}
