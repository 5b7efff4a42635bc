/*
 * Holds a parcelable copy of a user address so it can be written to an Android Parcel, and maps it
 * to and from the domain address. The two extensions copy every field by name and hand only the
 * coordinate to the LatLng mappers. A new field must therefore be added to this class and to both
 * mappers.
 */
package com.torletor.platform.useraddress.data.parcelable

import android.os.Parcelable
import com.torletor.platform.useraddress.data.UserAddress
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading for all constructor properties.
 * isVacationHome is the only non-nullable one, so every other field may arrive as null.
 */
@Parcelize
data class UserAddressParcelable(
    val id: Int?,
    val houseNumber: String?,
    val flatNumber: String?,
    val entranceNumber: String?,
    val flatFloor: String?,
    val information: String?,
    val isVacationHome: Boolean,
    val selected: Boolean?,
    val townTitle: String?,
    val district: String?,
    val districtId: Int?,
    val editable: Boolean?,
    val streetTitle: String?,
    val houseFrame: String?,
    val houseBuilding: String?,
    val latLng: LatLngParcelable?,
    val zoneType: String?,
    val addressCityAction: String?,
    val townId: String?,
    val phone: String?,
    val isOffice: Boolean?,
    val passRequired: Boolean?,
    val isLastUsed: Boolean?,
    val intercom: String?
) : Parcelable

internal fun UserAddressParcelable.toDomain(): UserAddress = UserAddress(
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
    districtId = districtId,
    editable = editable,
    streetTitle = streetTitle,
    houseFrame = houseFrame,
    houseBuilding = houseBuilding,
    latLng = latLng?.toDomain(),
    zoneType = zoneType,
    addressCityAction = addressCityAction,
    townId = townId,
    phone = phone,
    isOffice = isOffice,
    passRequired = passRequired,
    isLastUsed = isLastUsed,
    intercom = intercom
)

internal fun UserAddress.toParcelable(): UserAddressParcelable = UserAddressParcelable(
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
    districtId = districtId,
    editable = editable,
    streetTitle = streetTitle,
    houseFrame = houseFrame,
    houseBuilding = houseBuilding,
    latLng = latLng?.toParcelable(),
    zoneType = zoneType,
    addressCityAction = addressCityAction,
    townId = townId,
    phone = phone,
    isOffice = isOffice,
    passRequired = passRequired,
    isLastUsed = isLastUsed,
    intercom = intercom
)
