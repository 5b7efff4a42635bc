/*
 * Holds one user address as read by Gson. The capitalised @JvmField properties use their own names
 * as JSON keys, and the others take their keys from @SerializedName. address, addressWithoutTown
 * and shortAddress rebuild a display string on every read from the current mutable fields, so
 * changing streetTitle, HouseNumber or IsVacationHome shows at once. address puts the town title
 * in front of addressWithoutTown. latitude and longitude parse the coordinate strings on each read
 * and fall back to -1.0 when a value is missing or not a number.
 */
package ru.lorrator.entity.pojo

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import timber.log.Timber

/**
 * Every constructor parameter has a default, so an instance can be built with no arguments.
 * Serializable lets the whole object go through Java serialization.
 */
data class UserAddress(
        @JvmField
        var Id: String? = null,
        @JvmField
        var HouseNumber: String? = null,
        @JvmField
        var FlatNumber: String? = null,
        @JvmField
        var EntranceNumber: String? = null,
        @JvmField
        var FlatFloor: String? = null,
        @JvmField
        var Information: String? = null,
        @JvmField
        var IsVacationHome: Boolean = false,
        @SerializedName("Selected")
        var isTargetAddress: Boolean = false,
        @SerializedName("TownTitle")
        var townTitle: String? = null,
        @SerializedName("TownId")
        val townId: String? = null,
        @SerializedName("District")
        var district: String? = null,
        @SerializedName("DistrictId")
        val districtId: Int = 0,
        @SerializedName("Editable")
        val editable: Boolean = false,
        @SerializedName("StreetTitle")
        var streetTitle: String? = null,
        @SerializedName("HouseFrame")
        var houseFrame: String? = null,
        @SerializedName("HouseBuilding")
        var houseBuilding: String? = null,
        @SerializedName("YandexLatitude")
        var yandexLatitude: String? = null,
        @SerializedName("YandexLongitude")
        var yandexLongitude: String? = null,
        @SerializedName("ZoneType")
        var zoneType: String? = null,
        @SerializedName("AddressCityAction")
        val addressCityAction: String? = null,
        @SerializedName("Phone")
        val phone: String? = null,
        @SerializedName("IsOffice")
        val isOffice: Boolean? = null,
        @SerializedName("PassRequired")
        val passRequired: Boolean? = null,
        @SerializedName("IsLastUsed")
        val isLastUsed: Boolean? = null,

        ) : Serializable {

    val address: String
        get() {
            val sb = StringBuilder()

            if (!TextUtils.isEmpty(townTitle)) {
                sb.append(townTitle)
            }

            sb.append(", ").append(addressWithoutTown)

            return sb.toString()
        }

    // Joins the district, street and house number. Unless IsVacationHome is set, it then adds the
    // building and flat. For example, an empty district, streetTitle "Lenina", HouseNumber "5",
    // houseFrame "2" and FlatNumber "10" give "Lenina, д. 5, корп. 2, кв. 10".
    val addressWithoutTown: String
        get() {
            val sb = StringBuilder()

            if (!TextUtils.isEmpty(district)) {
                sb.append(district)
                sb.append(", ")
            }

            // A street title of "-" counts as empty, so it is never printed.
            if (!TextUtils.isEmpty(streetTitle) && streetTitle != "-") {
                sb.append(streetTitle)
            }

            if (!TextUtils.isEmpty(HouseNumber)) {
                // The house prefix gets a leading comma only when a street was printed. With
                // streetTitle "-", district "X" and HouseNumber "5", the result is "X, д. 5".
                if (!TextUtils.isEmpty(streetTitle) && streetTitle != "-") {
                    sb.append(", д. ")
                } else {
                    sb.append("д. ")
                }
                sb.append(HouseNumber)
            }

            // Building and flat are left out for vacation homes even when those fields hold
            // values.
            if (!IsVacationHome) {
                if (!TextUtils.isEmpty(houseFrame)) {
                    sb.append(", корп. ")
                    sb.append(houseFrame)
                }
                if (!TextUtils.isEmpty(FlatNumber)) {
                    sb.append(", кв. ")
                    sb.append(FlatNumber)
                }
            }
            return sb.toString()
        }

    // Prints only one locality part: the street, or else the district, or else the town title
    // (empty when null). Then it adds the same house, building and flat parts as
    // addressWithoutTown. For example, streetTitle "-", district "Center" and HouseNumber "5" give
    // "Center, д. 5".
    val shortAddress: String
        get() {
            val sb = StringBuilder()
            if (!TextUtils.isEmpty(streetTitle) && streetTitle != "-") {
                sb.append(streetTitle)
            } else if (!TextUtils.isEmpty(district)) {
                sb.append(district)
            } else {
                sb.append(townTitle.orEmpty())
            }
            // Here the house prefix always carries a comma, because a locality part is always
            // written before it.
            if (!TextUtils.isEmpty(HouseNumber)) {
                sb.append(", д. ")
                sb.append(HouseNumber)
            }

            if (!IsVacationHome) {
                if (!TextUtils.isEmpty(houseFrame)) {
                    sb.append(", корп. ")
                    sb.append(houseFrame)
                }
                if (!TextUtils.isEmpty(FlatNumber)) {
                    sb.append(", кв. ")
                    sb.append(FlatNumber)
                }
            }
            return sb.toString()
        }


    // A null yandexLatitude throws inside the try through !!, so both null and unparsable text log
    // the exception and return -1.0.
    val latitude: Double
        get() {
            return try {
                yandexLatitude!!.toDouble()
            } catch (e: Exception) {
                Timber.e(e)
                -1.0
            }

        }

    // Uses the same parsing and -1.0 fallback as latitude, applied to yandexLongitude.
    val longitude: Double
        get() {
            return try {
                yandexLongitude!!.toDouble()
            } catch (e: Exception) {
                Timber.e(e)
                -1.0
            }

        }
}
