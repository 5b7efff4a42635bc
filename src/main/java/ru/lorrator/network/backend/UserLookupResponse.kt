/*
 * Looks up the user through lentaOldRestApi.userLookup, passing BackendImpl.androidId, then utko
 * and device.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.UserLookup
import ru.lorrator.entity.pojo.Utkoresponse

suspend fun userLookupResponse(utko: String, device: String): Utkoresponse<UserLookup> {
    return BackendImpl.lentaOldRestApi.userLookup(BackendImpl.androidId, utko, device)
}
