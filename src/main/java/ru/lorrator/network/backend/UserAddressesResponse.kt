/*
 * Fetches the user's addresses through lentaOldRestApi.userAddresses, passing
 * BackendImpl.androidId before the caller's utko and device.
 */
package ru.lorrator.network.backend

import ru.lorrator.entity.pojo.UserAddressesResponseBody
import ru.lorrator.entity.pojo.Utkoresponse

suspend fun userAddressesResponse(utko: String, device: String): Utkoresponse<UserAddressesResponseBody> {
    return BackendImpl.lentaOldRestApi.userAddresses(BackendImpl.androidId, utko, device)
}
