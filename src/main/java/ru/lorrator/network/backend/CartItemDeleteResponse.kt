/*
 * Returns the cart list from cartLookup, called with androidId; a null login or hash is passed
 * through unchanged.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.Utkoresponse

suspend fun cartItemDeleteResponse(userLogin: String?, userHash: String?): Utkoresponse<CartList> {
    return BackendImpl.lentaOldRestApi.cartLookup(BackendImpl.androidId, userLogin, userHash)
}
