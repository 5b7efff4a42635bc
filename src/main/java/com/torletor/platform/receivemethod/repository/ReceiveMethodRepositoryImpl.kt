/*
 * Wraps four address and delivery-zone server calls behind suspend functions that each follow the
 * same path. Every call switches to the IO dispatcher and builds a request DTO from a header plus
 * a body. The header comes from RestHeaderFactory, keyed by an operation name and the shared
 * netClientConfig. The request is serialized to a JSON string with one shared Gson instance and
 * handed to netInterface. The response body is then mapped to domain values. The calls keep no
 * other state between them, so they can run in any order.
 */
package com.torletor.platform.receivemethod.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.google.gson.Gson
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.receivemethod.address.UserAddressCheck
import com.torletor.platform.receivemethod.data.ReceiveMethodNetInterface
import com.torletor.platform.receivemethod.data.dto.check.UserAddressCheckRequestDto
import com.torletor.platform.receivemethod.data.dto.check.toDomain
import com.torletor.platform.receivemethod.data.dto.delete.UserAddressDeleteRequestDto
import com.torletor.platform.receivemethod.data.dto.zones.DeliveryZonesGetRequestDto
import com.torletor.platform.receivemethod.data.dto.zones.toDomain
import com.torletor.platform.receivemethod.data.dto.add.UserAddressAddRequestDto
import com.torletor.platform.receivemethod.zones.DeliveryZone
import com.torletor.platform.useraddress.data.LatLng
import com.torletor.platform.useraddress.data.UserAddress
import com.torletor.platform.useraddress.data.dto.toDto
import kotlinx.coroutines.withContext

internal class ReceiveMethodRepositoryImpl(
    private val netInterface: ReceiveMethodNetInterface,
    private val dispatchers: AppDispatchers,
    private val netClientConfig: NetClientConfig
) : ReceiveMethodRepository {

    /**
     * A single Gson instance serializes every outgoing request; the responses come back already
     * typed from netInterface.
     */
    private val gson = Gson()

    override suspend fun checkUserAddress(coordinates: LatLng): UserAddressCheck {
        // withContext runs the request on the IO dispatcher, and the caller suspends until the
        // mapped result returns.
        return withContext(dispatchers.io) {
            val request = UserAddressCheckRequestDto(
                RestHeaderFactory.buildRestHeader(
                    "userAddressCheck",
                    netClientConfig = netClientConfig
                ),
                body = UserAddressCheckRequestDto.BodyDto(
                    latitude = coordinates.latitude,
                    longitude = coordinates.longitude
                )
            )
            netInterface.checkUserAddress(gson.toJson(request)).body.toDomain()
        }
    }

    override suspend fun addUserAddress(userAddress: UserAddress): List<Int> {
        return withContext(dispatchers.io) {
            // The domain address becomes its DTO form before it goes into the request body.
            val addressDto = userAddress.toDto()
            val request = UserAddressAddRequestDto(
                RestHeaderFactory.buildRestHeader(
                    "userAddressAdd",
                    netClientConfig = netClientConfig
                ),
                body = UserAddressAddRequestDto.BodyDto(
                    addressDto
                )
            )
            // Only the id of each address in the response list is returned, in list order; an
            // empty list yields an empty result.
            netInterface.addUserAddress(gson.toJson(request)).body.userAddressList.map { it.id }
        }
    }

    override suspend fun deleteUserAddress(id: Int) {
        withContext(dispatchers.io) {
            val request = UserAddressDeleteRequestDto(
                RestHeaderFactory.buildRestHeader(
                    "userAddressDelete",
                    netClientConfig = netClientConfig
                ),
                body = UserAddressDeleteRequestDto.BodyDto(
                    id = id
                )
            )
            // The response is discarded, so the function returns Unit once the call completes.
            netInterface.deleteUserAddress(gson.toJson(request))
        }
    }

    override suspend fun deliveryZones(minCoordinates: LatLng, maxCoordinates: LatLng): List<DeliveryZone> {
        return withContext(dispatchers.io) {
            // The bounding box is passed positionally as minimum latitude, minimum longitude,
            // maximum latitude, maximum longitude; swapping arguments would change the queried
            // area.
            val request = DeliveryZonesGetRequestDto(
                RestHeaderFactory.buildRestHeader(
                    "deliveryAreaListGet",
                    netClientConfig = netClientConfig
                ),
                body = DeliveryZonesGetRequestDto.BodyDto(
                    minCoordinates.latitude,
                    minCoordinates.longitude,
                    maxCoordinates.latitude,
                    maxCoordinates.longitude
                )
            )
            // Each zone DTO in the response maps to a DeliveryZone, and the label returns that
            // list from the withContext block.
            return@withContext netInterface.getDeliveryZones(gson.toJson(request)).body.deliveryZones.map {
                it.toDomain()
            }
        }
    }
}
