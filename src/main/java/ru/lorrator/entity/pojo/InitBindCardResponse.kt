/*
 * Carries the mdOrder, pubKey and description of a card-binding start response, and lets Android
 * pass it between components as a Parcelable.
 */
package ru.lorrator.entity.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class InitBindCardResponse(
    @SerializedName("mdOrder")
    val mdOrder: String,
    @SerializedName("pubKey")
    val pubKey: String,
    @SerializedName("description")
    val description: String
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The three strings are written in the order createFromParcel reads them; changing one
        // order without the other swaps the fields.
        out.writeString(mdOrder)
        out.writeString(pubKey)
        out.writeString(description)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InitBindCardResponse> = object : Parcelable.Creator<InitBindCardResponse> {
            // If a string reads back as null, !! throws a NullPointerException.
            override fun createFromParcel(parcel: Parcel) = InitBindCardResponse(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<InitBindCardResponse>(size)
        }
    }
}
