/*
 * Receive-method calls: check the address at given coordinates, add an address, delete one by its
 * Int id, and load the delivery zones inside a box given by its min and max corners.
 */
package com.torletor.platform.receivemethod.repository

import com.torletor.platform.receivemethod.address.UserAddressCheck
import com.torletor.platform.receivemethod.zones.DeliveryZone
import com.torletor.platform.useraddress.data.LatLng
import com.torletor.platform.useraddress.data.UserAddress

interface ReceiveMethodRepository {
    suspend fun checkUserAddress(coordinates: LatLng): UserAddressCheck
    suspend fun addUserAddress(userAddress: UserAddress): List<Int>
    suspend fun deleteUserAddress(id: Int)
    suspend fun deliveryZones(minCoordinates: LatLng, maxCoordinates: LatLng): List<DeliveryZone>
}
