/*
 * Hand-written Parcelable for a check link with its type and title. writeToParcel and
 * createFromParcel must keep the same field order: link, type name, title.
 */
package ru.torletor.lentochka.presentation.order.orderDetails.presentation

import android.os.Parcel
import android.os.Parcelable

data class Check(
    val link: String,
    val type: CheckType,
    val title: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Check> {
        override fun createFromParcel(parcel: Parcel): Check =
            Check(
                parcel.readString()!!,
                CheckType.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<Check?> = arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(link)
            writeString(type.name)
            writeString(title)
        }
    }

    override fun describeContents() = 0
}
