/*
 * Suspends until cartLookup, given androidId and the possibly null login and hash, yields the cart
 * list.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.Utkoresponse

suspend fun cartItemModifyResponse(userLogin: String?, userHash: String?): Utkoresponse<CartList> {
    return BackendImpl.lentaOldRestApi.cartLookup(BackendImpl.androidId, userLogin, userHash)
}
