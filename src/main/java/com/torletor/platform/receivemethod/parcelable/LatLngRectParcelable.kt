/*
 * Carries a rectangle, given by its south-west and north-east corners, across an Android Parcel.
 * writeToParcel writes the two corners in that order, and CREATOR reads them back in the same
 * order, so both steps must keep the same order.
 */
package com.torletor.platform.receivemethod.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.useraddress.data.parcelable.LatLngParcelable

class LatLngRectParcelable(
    val southWest: LatLngParcelable,
    val northEast: LatLngParcelable,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(southWest, flags)
        out.writeParcelable(northEast, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LatLngRectParcelable> = object : Parcelable.Creator<LatLngRectParcelable> {
            override fun createFromParcel(`in`: Parcel): LatLngRectParcelable {
                return LatLngRectParcelable(
                    `in`.readParcelable(LatLngRectParcelable::class.java.classLoader)!!,
                    `in`.readParcelable(LatLngRectParcelable::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int): Array<LatLngRectParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
