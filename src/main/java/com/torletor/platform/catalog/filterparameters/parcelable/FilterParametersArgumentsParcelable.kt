/*
 * Carries the filter-parameters screen arguments through a Parcel: the property id, the filter
 * name and the list of value parcelables. writeToParcel writes the id, the name, the list size and
 * then each value in order. CREATOR reads them back in exactly that order, so the two must be
 * changed together.
 */
package com.torletor.platform.catalog.filterparameters.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.catalog.filters.parcelable.GoodsPropertyValueParcelable

data class FilterParametersArgumentsParcelable(
    val goodsPropertyId: Int,
    val filterName: String,
    val filters: List<GoodsPropertyValueParcelable>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(goodsPropertyId)
        out.writeString(filterName)
        // The count goes first so the reader knows how many values follow. An empty list writes 0
        // and reads none.
        out.writeInt(filters.size)
        filters.forEach { f -> f.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterParametersArgumentsParcelable> =
            object : Parcelable.Creator<FilterParametersArgumentsParcelable> {
                override fun createFromParcel(parcel: Parcel): FilterParametersArgumentsParcelable {
                    val goodsPropertyId = parcel.readInt()
                    val filterName = parcel.readString()!!
                    val size = parcel.readInt()
                    val filters = ArrayList<GoodsPropertyValueParcelable>(size)
                    repeat(size) {
                        // Values are read with the nested CREATOR, matching the direct
                        // writeToParcel calls, which write no type marker.
                        filters.add(GoodsPropertyValueParcelable.CREATOR.createFromParcel(parcel))
                    }
                    return FilterParametersArgumentsParcelable(goodsPropertyId, filterName, filters)
                }

                override fun newArray(size: Int): Array<FilterParametersArgumentsParcelable?> = arrayOfNulls(size)
            }
    }
}
