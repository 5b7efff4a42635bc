/*
 * Bundles the edit-address arguments (the chosen address, display mode, optional zone type and
 * source) as a hand-written Parcelable, so writeToParcel and CREATOR must keep the same field
 * order.
 */
package com.torletor.platform.receivemethod.editaddress

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.useraddress.data.parcelable.UserAddressParcelable

data class ArgumentsData(
    val selectedAddress: UserAddressParcelable,
    val displayMode: EditAddressDisplayMode,
    val zoneType: String?,
    val source: AddressDetailsShownSource
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Enums are written by name so createFromParcel can restore them with valueOf, which throws if
     * a name no longer matches a constant.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(selectedAddress, flags)
        out.writeString(displayMode.name)
        out.writeString(zoneType)
        out.writeString(source.name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ArgumentsData> {
            override fun createFromParcel(parcel: Parcel): ArgumentsData {
                // Reads fields in write order; the !! calls throw if the address or an enum name
                // is missing, while zoneType may stay null.
                return ArgumentsData(
                    selectedAddress = parcel.readParcelable(ArgumentsData::class.java.classLoader)!!,
                    displayMode = EditAddressDisplayMode.valueOf(parcel.readString()!!),
                    zoneType = parcel.readString(),
                    source = AddressDetailsShownSource.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ArgumentsData>(size)
        }
    }
}
