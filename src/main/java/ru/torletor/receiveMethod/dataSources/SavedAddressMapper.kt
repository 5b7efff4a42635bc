/*
 * Converts addresses between the platform UserAddress and the local UserAddress, one field at a
 * time and in both directions. The list functions apply the single-address conversions to each
 * element. Nullable platform values get defaults on the way in.
 */
package ru.torletor.receiveMethod.dataSources

import com.torletor.platform.useraddress.data.LatLng
import ru.lorrator.entity.pojo.UserAddress
import com.torletor.platform.useraddress.data.UserAddress as PlatformUserAddress

class SavedAddressMapper {
    fun mapToUserAddress(address: PlatformUserAddress): UserAddress {
        // Arguments are positional, so their order must match the local constructor. A null
        // districtId becomes -1, null selected and editable become false, and a null zoneType
        // becomes an empty string. Coordinates become strings, so latitude 55.75 gives "55.75".
        return UserAddress(
            address.id.toString(),
            address.houseNumber,
            address.flatNumber,
            address.entranceNumber,
            address.flatFloor,
            address.information,
            address.isVacationHome,
            address.selected ?: false,
            address.townTitle,
            null,
            address.district,
            address.districtId?.toInt() ?: -1,
            address.editable ?: false,
            address.streetTitle,
            address.houseFrame,
            address.houseBuilding,
            address.latLng?.latitude?.toString(),
            address.latLng?.longitude?.toString(),
            address.zoneType ?: ""
        )
    }

    /**
     * map already builds a new list, and toList copies it again.
     */
    fun mapToUserAddresses(addressesLO: List<UserAddress>): List<PlatformUserAddress> =
        addressesLO.map {
            userAddressLOToPlatformUserAddress(it)
        }.toList()

    fun userAddressLOToPlatformUserAddress(addressLO: UserAddress) = PlatformUserAddress(
        addressLO.Id?.toInt() ?: -1,
        addressLO.HouseNumber,
        addressLO.FlatNumber,
        addressLO.EntranceNumber,
        addressLO.FlatFloor,
        addressLO.Information,
        addressLO.IsVacationHome,
        addressLO.isTargetAddress,
        addressLO.townTitle,
        addressLO.district,
        addressLO.districtId,
        addressLO.editable,
        addressLO.streetTitle,
        addressLO.houseFrame,
        addressLO.houseBuilding,
        LatLng.create(addressLO.yandexLatitude?.toDoubleOrNull(), addressLO.yandexLongitude?.toDoubleOrNull()),
        addressLO.zoneType ?: "",
        addressLO.addressCityAction,
        addressLO.townId,
        addressLO.phone,
        addressLO.isOffice,
        addressLO.passRequired,
        addressLO.isLastUsed,
        "",
    )

    fun mapToUserAddressesLO(addresses: List<PlatformUserAddress>): List<UserAddress> =
        addresses.map {
            mapToUserAddress(it)
        }.toList()
}
