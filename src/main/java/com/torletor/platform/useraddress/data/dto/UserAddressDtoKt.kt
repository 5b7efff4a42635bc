@file:JvmName("UserAddressDtoKt")

package com.torletor.platform.useraddress.data.dto

import com.torletor.platform.useraddress.data.LatLng
import com.torletor.platform.useraddress.data.UserAddress

/**
 * Splits latLng into the two coordinate fields, both null when latLng is null. Writes districtId
 * as its decimal string, so 12 becomes "12".
 */
fun UserAddress.toDto() = UserAddressDto(
    id = id,
    houseNumber = houseNumber,
    flatNumber = flatNumber,
    entranceNumber = entranceNumber,
    flatFloor = flatFloor,
    information = information,
    isVacationHome = isVacationHome,
    selected = selected,
    townTitle = townTitle,
    district = district,
    districtId = districtId?.toString(),
    editable = editable,
    streetTitle = streetTitle,
    houseFrame = houseFrame,
    houseBuilding = houseBuilding,
    yandexLatitude = latLng?.latitude,
    yandexLongitude = latLng?.longitude,
    addressCityAction = addressCityAction,
    townId = townId,
    phone = phone,
    isOffice = isOffice,
    passRequired = passRequired,
    isLastUsed = isLastUsed,
    zoneType = zoneType,
    intercom = intercom
)

/**
 * Replaces missing text with empty strings and missing flags with defaults: isVacationHome becomes
 * false, but editable becomes true. A districtId that is not a whole number, such as "12a",
 * becomes null instead of throwing.
 */
fun UserAddressDto.toDomain() = UserAddress(
    id = id,
    houseNumber = houseNumber.orEmpty(),
    flatNumber = flatNumber,
    entranceNumber = entranceNumber,
    flatFloor = flatFloor,
    information = information.orEmpty(),
    isVacationHome = isVacationHome ?: false,
    selected = selected,
    townTitle = townTitle.orEmpty(),
    district = district,
    districtId = districtId?.toIntOrNull(),
    editable = editable ?: true,
    streetTitle = streetTitle.orEmpty(),
    houseFrame = houseFrame.orEmpty(),
    houseBuilding = houseBuilding.orEmpty(),
    latLng = LatLng.create(yandexLatitude, yandexLongitude),
    addressCityAction = addressCityAction,
    townId = townId,
    phone = phone,
    isOffice = isOffice,
    passRequired = passRequired,
    isLastUsed = isLastUsed,
    zoneType = zoneType,
    intercom = intercom
)
