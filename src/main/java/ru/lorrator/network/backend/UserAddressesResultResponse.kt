/*
 * Repeats the userAddresses call of userAddressesResponse, passing androidId, utko and device in
 * that order.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.UserAddressesResponseBody
import ru.lorrator.entity.pojo.Utkoresponse

suspend fun userAddressesResultResponse(utko: String, device: String): Utkoresponse<UserAddressesResponseBody> {
    return BackendImpl.lentaOldRestApi.userAddresses(BackendImpl.androidId, utko, device)
}
