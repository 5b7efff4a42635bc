/*
 * Carries the filter screen's arguments across an Android Parcel. A hand-written Creator rebuilds
 * the object by reading fields in exactly the order writeToParcel writes them. Each list goes out
 * as its size followed by every element's own parcel record. Each nullable analytics object goes
 * out as a 0/1 presence flag, plus its record when the flag is 1. The source enum goes out by
 * constant name. Element and analytics types use their own writeToParcel and CREATOR, so their
 * formats must also stay symmetric with this one.
 */
package com.torletor.platform.catalog.filters.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.catalog.parcelable.CategoryAnalyticsParcelable

/**
 * Immutable snapshot of the filter arguments; the same field order is used for writing and
 * reading.
 */
data class FiltersArgumentsParcelable(
    val uuid: String,
    val filtersList: List<GoodsPropertyParcelable>,
    val filtersValuesList: List<GoodsPropertyValueParcelable>,
    val source: AddRemoveSource,
    val categoryAnalytics: CategoryAnalyticsParcelable?,
    val subcategoryAnalytics: CategoryAnalyticsParcelable?,
    val listingAnalytics: CategoryAnalyticsParcelable?,
    val bannerId: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FiltersArgumentsParcelable> =
            object : Parcelable.Creator<FiltersArgumentsParcelable> {
                // Reads fields in the same order writeToParcel writes them. Any change to one side
                // must be mirrored here, or later fields are read from the wrong offsets.
                override fun createFromParcel(parcel: Parcel): FiltersArgumentsParcelable {
                    return FiltersArgumentsParcelable(
                        uuid = parcel.readString()!!,
                        filtersList = mutableListOf<GoodsPropertyParcelable>().apply {
                            // The size written first decides how many element records follow. For
                            // example, 2 means two GoodsPropertyParcelable records are read in
                            // turn, and 0 gives an empty list.
                            repeat(parcel.readInt()) {
                                add(GoodsPropertyParcelable.CREATOR.createFromParcel(parcel))
                            }
                        },
                        filtersValuesList = mutableListOf<GoodsPropertyValueParcelable>().apply {
                            repeat(parcel.readInt()) {
                                add(GoodsPropertyValueParcelable.CREATOR.createFromParcel(parcel))
                            }
                        },
                        source = AddRemoveSource.valueOf(parcel.readString()!!),
                        categoryAnalytics = if (parcel.readInt() == 0) {
                            // A presence flag of 0 means writeToParcel wrote nothing more for this
                            // field, so no record is consumed.
                            null
                        } else {
                            // A flag of 1 means a full CategoryAnalyticsParcelable record follows,
                            // read by that type's own Creator.
                            CategoryAnalyticsParcelable.CREATOR.createFromParcel(parcel)
                        },
                        subcategoryAnalytics = if (parcel.readInt() == 0) {
                            null
                        } else {
                            CategoryAnalyticsParcelable.CREATOR.createFromParcel(parcel)
                        },
                        listingAnalytics = if (parcel.readInt() == 0) {
                            null
                        } else {
                            CategoryAnalyticsParcelable.CREATOR.createFromParcel(parcel)
                        },
                        bannerId = parcel.readString()
                    )
                }

                // Array factory required by the Parcelable.Creator contract; slots start as null.
                override fun newArray(size: Int): Array<FiltersArgumentsParcelable?> = Array(size) { null }
            }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes uuid, both lists, source, the three flagged analytics objects and bannerId, in that
     * order; createFromParcel depends on it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(uuid)
        // The size goes first so the reader knows how many element records to consume.
        writeInt(filtersList.size)
        for (filter in filtersList) {
            filter.writeToParcel(parcel, flags)
        }
        writeInt(filtersValuesList.size)
        for (filterValue in filtersValuesList) {
            filterValue.writeToParcel(parcel, flags)
        }
        // The enum is stored by name, so renaming a constant makes valueOf throw when an older
        // parcel is read.
        writeString(source.name)
        // Writes a 0/1 flag before the nested object, because a nullable Parcelable cannot be
        // written directly the way a nullable string can.
        if (null == categoryAnalytics) {
            writeInt(0)
        } else {
            writeInt(1)
            categoryAnalytics.writeToParcel(parcel, flags)
        }
        if (null == subcategoryAnalytics) {
            writeInt(0)
        } else {
            writeInt(1)
            subcategoryAnalytics.writeToParcel(parcel, flags)
        }
        if (null == listingAnalytics) {
            writeInt(0)
        } else {
            writeInt(1)
            listingAnalytics.writeToParcel(parcel, flags)
        }
        // writeString accepts null and readString returns it, so bannerId needs no separate
        // presence flag.
        writeString(bannerId)
    }
}
