/*
 * Returns the cart list from cartLookup, called with BackendImpl's androidId plus the given login
 * and hash.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.Utkoresponse

suspend fun cartFromOrderAddResponse(userLogin: String, userHash: String): Utkoresponse<CartList> {
    return BackendImpl.lentaOldRestApi.cartLookup(BackendImpl.androidId, userLogin, userHash)
}
