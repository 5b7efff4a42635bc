/*
 * Lets a category hint travel in a Bundle or Intent as a Parcelable. Both nullable strings are
 * written and later read back in the same order.
 */
package ru.lorrator.entity.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * A catalog category offered among the search hints.
 */
data class CategoryHint(
    val Id: String?,
    val Name: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Id must stay first here and in createFromParcel, because a parcel is read strictly in
        // the order it was written.
        dest.writeString(Id)
        dest.writeString(Name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryHint> = object : Parcelable.Creator<CategoryHint> {
            override fun createFromParcel(source: Parcel): CategoryHint =
                CategoryHint(source.readString(), source.readString())

            override fun newArray(size: Int): Array<CategoryHint?> = arrayOfNulls(size)
        }
    }
}
