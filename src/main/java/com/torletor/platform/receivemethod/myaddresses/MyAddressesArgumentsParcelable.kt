/*
 * Lets the screen's shown source travel in a Bundle. It is written to a Parcel as the enum
 * constant's name and read back with valueOf.
 */
package com.torletor.platform.receivemethod.myaddresses

import android.os.Parcel
import android.os.Parcelable

import com.torletor.platform.receivemethod.myadresses.MyAddressesShownSource

data class MyAddressesArgumentsParcelable(
    val source: MyAddressesShownSource
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only one string is written, so createFromParcel must read exactly one string back.
        out.writeString(source.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyAddressesArgumentsParcelable> = object :
            Parcelable.Creator<MyAddressesArgumentsParcelable> {
            override fun createFromParcel(parcel: Parcel): MyAddressesArgumentsParcelable {
                // A null string fails at the non-null assertion. A name that matches no current
                // enum constant makes valueOf throw IllegalArgumentException. Renaming a constant
                // therefore breaks restoring Bundles written before the rename.
                return MyAddressesArgumentsParcelable(
                    source = MyAddressesShownSource.valueOf(
                        parcel.readString()!!
                    )
                )
            }

            override fun newArray(size: Int): Array<MyAddressesArgumentsParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
