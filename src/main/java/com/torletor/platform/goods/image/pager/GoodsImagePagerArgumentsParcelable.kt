/*
 * Carries the pager arguments through a Parcel so they can be stored in a Fragment's arguments
 * Bundle. writeToParcel writes the URL list and then the index, and CREATOR reads them back in
 * that same order.
 */
package com.torletor.platform.goods.image.pager

import android.os.Parcel
import android.os.Parcelable

data class GoodsImagePagerArgumentsParcelable(
    val imageUrls: List<String>,
    val initialPageIndex: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel is read by position, so this write order must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(imageUrls)
        out.writeInt(initialPageIndex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsImagePagerArgumentsParcelable> =
            object : Parcelable.Creator<GoodsImagePagerArgumentsParcelable> {
                override fun createFromParcel(parcel: Parcel): GoodsImagePagerArgumentsParcelable {
                    return GoodsImagePagerArgumentsParcelable(
                        imageUrls = parcel.createStringArrayList()!!,
                        initialPageIndex = parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<GoodsImagePagerArgumentsParcelable?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
