/*
 * Parcel form of one goods property value, with conversions to and from the domain
 * GoodsPropertyValue. Booleans are written as 1 or 0, and the nullable item count as a presence
 * flag followed by the count. createFromParcel reads fields in exactly the order writeToParcel
 * writes them, and both conversion functions pass arguments positionally.
 */
package com.torletor.platform.catalog.filters.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.cart.entity.filters.GoodsPropertyValue

data class GoodsPropertyValueParcelable(
    val id: Int,
    val goodsPropertyId: Int,
    val value: String?,
    val selected: Boolean,
    val itemCount: Int?,
    val shouldBeVisible: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsPropertyValueParcelable> =
            object : Parcelable.Creator<GoodsPropertyValueParcelable> {
                // Reads id, goodsPropertyId, value, selected, the flagged itemCount and
                // shouldBeVisible, matching the write order.
                override fun createFromParcel(parcel: Parcel): GoodsPropertyValueParcelable {
                    return GoodsPropertyValueParcelable(
                        id = parcel.readInt(),
                        goodsPropertyId = parcel.readInt(),
                        value = parcel.readString(),
                        selected = parcel.readInt() != 0,
                        itemCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                        shouldBeVisible = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<GoodsPropertyValueParcelable?> = Array(size) { null }
            }
    }

    override fun describeContents(): Int = 0

    /**
     * Each boolean takes one int. itemCount takes one int when null and two when present, so 0 and
     * null stay distinct.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeInt(goodsPropertyId)
        writeString(value)
        writeInt(if (selected) 1 else 0)
        // For example, itemCount 5 writes 1 then 5, while null writes only 0.
        if (null == itemCount) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(itemCount)
        }
        writeInt(if (shouldBeVisible) 1 else 0)
    }
}

/**
 * Arguments are passed by position, so they must stay in the same order as GoodsPropertyValue's
 * constructor parameters.
 */
fun GoodsPropertyValueParcelable.toDomain() = GoodsPropertyValue(id, goodsPropertyId, value, selected, itemCount, shouldBeVisible)

fun GoodsPropertyValue.toParcelable() = GoodsPropertyValueParcelable(id, goodsPropertyId, value, selected, itemCount, shouldBeVisible)
