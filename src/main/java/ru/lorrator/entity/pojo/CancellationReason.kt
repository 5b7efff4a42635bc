package ru.lorrator.entity.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A reason the user may give for cancelling an order. The default reason is the one that goes
 * with a comment of the user's own.
 */
class CancellationReason(
    @SerializedName("Id") val id: String,
    @SerializedName("Description") val description: String,
    @SerializedName("IsDefault") private val default: Boolean
) : Parcelable {

    fun isDefault(): Boolean = default

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(description)
        dest.writeInt(if (default) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancellationReason> = object : Parcelable.Creator<CancellationReason> {
            override fun createFromParcel(source: Parcel): CancellationReason =
                CancellationReason(source.readString()!!, source.readString()!!, source.readInt() != 0)

            override fun newArray(size: Int): Array<CancellationReason?> = arrayOfNulls(size)
        }
    }
}
