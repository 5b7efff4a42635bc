/*
 * Carries a category's id and name through fragment arguments as a Parcelable, with extension
 * functions that convert it to and from the CategoryAnalytics domain type.
 */
package com.torletor.platform.catalog.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.goods.entity.CategoryAnalytics

/**
 * Parcelable form of CategoryAnalytics for fragment arguments: id and name, in that order.
 */
data class CategoryAnalyticsParcelable(
    val id: String,
    val name: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryAnalyticsParcelable> =
            object : Parcelable.Creator<CategoryAnalyticsParcelable> {
                // Reads the two strings back in the order writeToParcel writes them; a null string
                // fails the !! with a NullPointerException.
                override fun createFromParcel(parcel: Parcel): CategoryAnalyticsParcelable =
                    CategoryAnalyticsParcelable(parcel.readString()!!, parcel.readString()!!)

                override fun newArray(size: Int): Array<CategoryAnalyticsParcelable?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }
}

/**
 * Field-for-field copies, so a round trip keeps id and name unchanged.
 */
internal fun CategoryAnalyticsParcelable.toDomain(): CategoryAnalytics =
    CategoryAnalytics(id = id, name = name)

internal fun CategoryAnalytics.toParcelable(): CategoryAnalyticsParcelable =
    CategoryAnalyticsParcelable(id = id, name = name)
