/*
 * Describes the JSON shape of one user address for Gson, mapping each capitalised wire key onto a
 * Kotlin property through @SerializedName. Every property is nullable, so a key missing from the
 * payload simply arrives as null. The mapping functions in UserAddressDtoKt then turn these raw
 * values into domain values.
 */
package com.torletor.platform.useraddress.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Coordinates travel as two separate Double fields, and districtId travels as a String, while the
 * domain side holds a combined latLng and an integer district id. Renaming any SerializedName key
 * breaks both reading and writing of that field.
 */
data class UserAddressDto(
    @SerializedName("Id")
    val id: Int?,
    @SerializedName("TownId")
    val townId: String?,
    @SerializedName("TownTitle")
    val townTitle: String?,
    @SerializedName("DistrictId")
    val districtId: String?,
    @SerializedName("District")
    val district: String?,
    @SerializedName("Editable")
    val editable: Boolean?,
    @SerializedName("StreetTitle")
    val streetTitle: String?,
    @SerializedName("HouseNumber")
    val houseNumber: String?,
    @SerializedName("HouseFrame")
    val houseFrame: String?,
    @SerializedName("HouseBuilding")
    val houseBuilding: String?,
    @SerializedName("FlatNumber")
    val flatNumber: String?,
    @SerializedName("EntranceNumber")
    val entranceNumber: String?,
    @SerializedName("FlatFloor")
    val flatFloor: String?,
    @SerializedName("Phone")
    val phone: String?,
    @SerializedName("Information")
    val information: String?,
    @SerializedName("YandexLatitude")
    val yandexLatitude: Double?,
    @SerializedName("YandexLongitude")
    val yandexLongitude: Double?,
    @SerializedName("IsVacationHome")
    val isVacationHome: Boolean?,
    @SerializedName("IsOffice")
    val isOffice: Boolean?,
    @SerializedName("PassRequired")
    val passRequired: Boolean?,
    @SerializedName("IsLastUsed")
    val isLastUsed: Boolean?,
    @SerializedName("AddressCityAction")
    val addressCityAction: String?,
    @SerializedName("Selected")
    val selected: Boolean?,
    @SerializedName("ZoneType")
    val zoneType: String?,
    @SerializedName("Intercom")
    val intercom: String?
)
