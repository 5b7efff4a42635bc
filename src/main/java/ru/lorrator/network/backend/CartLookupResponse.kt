/*
 * Forwards androidId, login and hash, either of which may be null, to cartLookup and returns the
 * cart list.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.Utkoresponse

suspend fun cartLookupResponse(userLogin: String?, userHash: String?): Utkoresponse<CartList> {
    return BackendImpl.lentaOldRestApi.cartLookup(BackendImpl.androidId, userLogin, userHash)
}
