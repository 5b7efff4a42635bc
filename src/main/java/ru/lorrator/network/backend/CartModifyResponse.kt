/*
 * Calls apply on the old REST API with androidId, login and hash, and returns a BaseBody response.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.Utkoresponse

suspend fun cartModifyResponse(userLogin: String, userHash: String): Utkoresponse<Utkoresponse.BaseBody> {
    return BackendImpl.lentaOldRestApi.apply(BackendImpl.androidId, userLogin, userHash)
}
