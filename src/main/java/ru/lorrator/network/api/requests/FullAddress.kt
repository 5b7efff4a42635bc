/*
 * Holds one delivery address as separate parts plus coordinates, filled from a UserAddress, a map
 * search result or a Parcel, and turned back into a UserAddress. After parse or the map
 * constructor, the two refresh methods derive the display strings from the current parts. Setting
 * a part directly does not refresh them, so a caller that changes parts must call
 * refreshFriendlyAddresses and refreshShortAddress again. The Parcel constructor and writeToParcel
 * move every field in the same order, so instances can be passed between Android components.
 */
package ru.lorrator.network.api.requests

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.search.Address
import ru.lorrator.entity.pojo.UserAddress

class FullAddress : Parcelable {
    /**
     * Derived by refreshFriendlyAddresses and read-only from outside, like shortAddress.
     */
    var shortFriendlyAddress = ""
        private set
    private var longFriendlyAddress = ""
    var id = ""
    var latitude = 0.0
    var longitude = 0.0
    var town = ""
    var discrict = ""
    private var area = ""
    var street = ""
    var houseNumber = ""
    private var houseBuilding = ""
    private var houseFrame = ""
    var entranceNumber = ""
    var flatFloor = ""
    var flatNumber = ""
    var information = ""
    var isVacationHome = false
    var shortAddress = ""
        private set
    private var zoneType = ""

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding or moving a field
     * in one place but not the other shifts every later value. A null string becomes an empty one.
     */
    constructor(parcel: Parcel) {
        shortFriendlyAddress = parcel.readString() ?: ""
        longFriendlyAddress = parcel.readString() ?: ""
        id = parcel.readString() ?: ""
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        town = parcel.readString() ?: ""
        discrict = parcel.readString() ?: ""
        area = parcel.readString() ?: ""
        street = parcel.readString() ?: ""
        houseNumber = parcel.readString() ?: ""
        houseBuilding = parcel.readString() ?: ""
        houseFrame = parcel.readString() ?: ""
        entranceNumber = parcel.readString() ?: ""
        flatFloor = parcel.readString() ?: ""
        flatNumber = parcel.readString() ?: ""
        information = parcel.readString() ?: ""
        // The flag travels as one byte: 1 for true, 0 for false.
        isVacationHome = parcel.readByte() != 0.toByte()
        shortAddress = parcel.readString() ?: ""
        zoneType = parcel.readString() ?: ""
    }

    /**
     * Leaves every text part empty and both coordinates at 0.0.
     */
    constructor()

    constructor(userAddress: UserAddress) {
        parse(userAddress)
    }

    /**
     * Reads a map search result: each component of the toponym fills the part named by its first
     * kind, and the point gives the coordinates.
     */
    constructor(address: Address, point: Point) {
        // Only the first kind of each component picks its part, and a later component of the same
        // kind overwrites an earlier one. Other kinds are ignored, and parts with no matching
        // component, such as id or flat number, stay empty.
        for (component in address.components) {
            when (component.kinds.firstOrNull()) {
                Address.Component.Kind.LOCALITY -> town = component.name
                Address.Component.Kind.DISTRICT -> discrict = component.name
                Address.Component.Kind.AREA, Address.Component.Kind.PROVINCE -> area = component.name
                Address.Component.Kind.STREET -> street = component.name
                Address.Component.Kind.HOUSE -> houseNumber = component.name
                Address.Component.Kind.ENTRANCE -> entranceNumber = component.name
                else -> Unit
            }
        }
        latitude = point.latitude
        longitude = point.longitude
        refreshFriendlyAddresses()
        refreshShortAddress()
    }

    /**
     * area is read by neither display string nor userAddressFormat; it is carried only through the
     * Parcel.
     */
    fun setArea(area: String) {
        this.area = area
    }

    /**
     * Copies the parts from the UserAddress, turning null strings into empty ones, then rebuilds
     * the derived strings. area is not touched, so it keeps its previous value.
     */
    fun parse(address: UserAddress) {
        id = address.Id ?: ""
        town = address.townTitle ?: ""
        discrict = address.district ?: ""
        street = address.streetTitle ?: ""
        houseNumber = address.HouseNumber ?: ""
        houseBuilding = address.houseBuilding ?: ""
        houseFrame = address.houseFrame ?: ""
        isVacationHome = address.IsVacationHome
        entranceNumber = address.EntranceNumber ?: ""
        flatFloor = address.FlatFloor ?: ""
        flatNumber = address.FlatNumber ?: ""
        information = address.Information ?: ""
        latitude = address.latitude
        longitude = address.longitude
        zoneType = address.zoneType ?: ""
        refreshFriendlyAddresses()
        refreshShortAddress()
    }

    /**
     * Joins the non-empty parts with comma separators and puts a label before house number, frame,
     * building and flat. For town Moscow, street Tverskaya, house 7 and flat 12, the short form is
     * "Moscow, Tverskaya, д. 7" and the long form adds ", кв. 12". With an empty town, the result
     * starts with the separator.
     */
    fun refreshFriendlyAddresses() {
        val builder = StringBuilder()
        if (town.isNotEmpty()) {
            builder.append(town)
        }

        if (discrict.isNotEmpty()) {
            builder.append(", ")
            builder.append(discrict)
        }

        if (street.isNotEmpty()) {
            builder.append(", ")
            builder.append(street)
        }

        if (houseNumber.isNotEmpty()) {
            builder.append(", д. ")
            builder.append(houseNumber)
        }

        if (houseFrame.isNotEmpty()) {
            builder.append(", корп. ")
            builder.append(houseFrame)
        }

        if (houseBuilding.isNotEmpty()) {
            builder.append(", стр. ")
            builder.append(houseBuilding)
        }

        // The short form stops before the flat number and the extra information
        shortFriendlyAddress = builder.toString()
        if (flatNumber.isNotEmpty()) {
            builder.append(", кв. ")
            builder.append(flatNumber)
        }

        if (!TextUtils.isEmpty(information)) {
            builder.append(", ")
            builder.append(information)
        }

        longFriendlyAddress = builder.toString()
    }

    /**
     * Uses the same town, district, street and house sequence as the friendly form, but with no
     * labels and no frame, building or flat, so the example above gives "Moscow, Tverskaya, 7".
     */
    fun refreshShortAddress() {
        val stringBuilder = StringBuilder()
        if (town.isNotEmpty()) {
            stringBuilder.append(town)
        }

        if (discrict.isNotEmpty()) {
            stringBuilder.append(", ")
            stringBuilder.append(discrict)
        }

        if (street.isNotEmpty()) {
            stringBuilder.append(", ")
            stringBuilder.append(street)
        }

        if (houseNumber.isNotEmpty()) {
            stringBuilder.append(", ")
            stringBuilder.append(houseNumber)
        }

        shortAddress = stringBuilder.toString()
    }

    /**
     * Builds a new UserAddress on each read. Coordinates go out as strings in yandexLatitude and
     * yandexLongitude, while parse reads them from latitude and longitude. Neither area nor the
     * derived strings are carried over.
     */
    val userAddressFormat: UserAddress
        get() {
            val address = UserAddress()
            address.Id = id
            address.district = discrict
            address.townTitle = town
            address.streetTitle = street
            address.HouseNumber = houseNumber
            address.houseBuilding = houseBuilding
            address.houseFrame = houseFrame
            address.IsVacationHome = isVacationHome
            address.EntranceNumber = entranceNumber
            address.FlatFloor = flatFloor
            address.FlatNumber = flatNumber
            address.Information = information
            address.yandexLatitude = latitude.toString()
            address.yandexLongitude = longitude.toString()
            address.zoneType = zoneType
            return address
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shortFriendlyAddress)
        dest.writeString(longFriendlyAddress)
        dest.writeString(id)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(town)
        dest.writeString(discrict)
        dest.writeString(area)
        dest.writeString(street)
        dest.writeString(houseNumber)
        dest.writeString(houseBuilding)
        dest.writeString(houseFrame)
        dest.writeString(entranceNumber)
        dest.writeString(flatFloor)
        dest.writeString(flatNumber)
        dest.writeString(information)
        dest.writeByte((if (isVacationHome) 1 else 0).toByte())
        dest.writeString(shortAddress)
        dest.writeString(zoneType)
    }

    /**
     * Named CREATOR so that Android finds it when unparceling; newArray gives an array of nulls
     * for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<FullAddress> {
        override fun createFromParcel(parcel: Parcel): FullAddress {
            return FullAddress(parcel)
        }

        override fun newArray(size: Int): Array<FullAddress?> {
            return arrayOfNulls(size)
        }
    }
}
