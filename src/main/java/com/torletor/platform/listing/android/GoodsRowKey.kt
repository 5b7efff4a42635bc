/*
 * A key that wraps a row index and goes into an Android Parcel as a single int.
 */
package com.torletor.platform.listing.android

import android.os.Parcel
import android.os.Parcelable

data class GoodsRowKey(val index: Int) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(
		out: Parcel,
		flags: Int
	) {
		out.writeInt(index)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<GoodsRowKey> {

			// Reads back the single int that writeToParcel wrote.
			override fun createFromParcel(parcel: Parcel) = GoodsRowKey(
				parcel.readInt()
			)

			override fun newArray(size: Int) = arrayOfNulls<GoodsRowKey>(size)
		}
	}
}
