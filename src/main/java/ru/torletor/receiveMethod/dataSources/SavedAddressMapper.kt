package ru.torletor.receiveMethod.dataSources

import com.torletor.platform.useraddress.data.LatLng
import ru.lorrator.entity.pojo.UserAddress
import com.torletor.platform.useraddress.data.UserAddress as PlatformUserAddress

class SavedAddressMapper {
    /**
     * Fields that only the platform type carries (addressCityAction, townId, phone, isOffice,
     * passRequired, isLastUsed) are dropped. A missing districtId becomes -1, missing flags become
     * false and a missing zoneType becomes empty.
     */
    fun mapToUserAddress(address: PlatformUserAddress): UserAddress {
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

    fun mapToUserAddresses(addressesLO: List<UserAddress>): List<PlatformUserAddress> =
        addressesLO.map {
            userAddressLOToPlatformUserAddress(it)
        }.toList()

    /**
     * A null Id becomes -1, and a non-numeric Id makes toInt throw NumberFormatException. An id of
     * -1 maps back to the string "-1", not to null.
     */
    fun userAddressLOToPlatformUserAddress(addressesLO: UserAddress) = PlatformUserAddress(
        addressesLO.Id?.toInt() ?: -1,
        addressesLO.HouseNumber,
        addressesLO.FlatNumber,
        addressesLO.EntranceNumber,
        addressesLO.FlatFloor,
        addressesLO.Information,
        addressesLO.IsVacationHome,
        addressesLO.isTargetAddress,
        addressesLO.townTitle,
        addressesLO.district,
        addressesLO.districtId,
        addressesLO.editable,
        addressesLO.streetTitle,
        addressesLO.houseFrame,
        addressesLO.houseBuilding,
        LatLng.create(addressesLO.yandexLatitude?.toDoubleOrNull(), addressesLO.yandexLongitude?.toDoubleOrNull()),
        addressesLO.zoneType ?: "",
        addressesLO.addressCityAction,
        addressesLO.townId,
        addressesLO.phone,
        addressesLO.isOffice,
        addressesLO.passRequired,
        addressesLO.isLastUsed,
        "",
    )

    fun mapToUserAddressesLO(addresses: List<PlatformUserAddress>): List<UserAddress> =
        addresses.map {
            mapToUserAddress(it)
        }.toList()
}
