/*
 * Calls apply with androidId, the login and the hash, both non-null here, and returns a BaseBody
 * response.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.Utkoresponse

suspend fun clearPromocodeResponse(userLogin: String, userHash: String): Utkoresponse<Utkoresponse.BaseBody> {
    return BackendImpl.lentaOldRestApi.apply(BackendImpl.androidId, userLogin, userHash)
}
