/*
 * Models a user's delivery address, with a nullable id and mostly nullable fields for building,
 * location, zone and contact details. Only isVacationHome is a non-null Boolean. A companion
 * provides a blank template address.
 */
package com.torletor.platform.useraddress.data

/**
 * A null latLng means the address has no known position; LatLng.create returns null when either
 * coordinate is missing.
 */
data class UserAddress(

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
    val latLng: LatLng?,
    val zoneType: String?,
    val addressCityAction: String?,
    val townId: String?,
    val phone: String?,
    val isOffice: Boolean?,
    val passRequired: Boolean?,
    val isLastUsed: Boolean?,
    val intercom: String?
) {
    companion object {
        /**
         * A getter rather than a stored value, so every access builds a new instance. In it,
         * selected, editable and isVacationHome are false and every other field is null.
         */
        val emptyUserAddress: UserAddress
            get() = UserAddress(
                id = null,
                selected = false,
                townTitle = null,
                district = null,
                districtId = null,
                editable = false,
                streetTitle = null,
                houseNumber = null,
                houseFrame = null,
                houseBuilding = null,
                latLng = null,
                zoneType = null,
                addressCityAction = null,
                townId = null,
                phone = null,
                intercom = null,
                flatNumber = null,
                entranceNumber = null,
                flatFloor = null,
                information = null,
                isVacationHome = false,
                isOffice = null,
                passRequired = null,
                isLastUsed = null
            )
    }
}
