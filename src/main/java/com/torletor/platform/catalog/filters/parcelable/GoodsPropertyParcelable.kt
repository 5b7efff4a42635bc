/*
 * Parcel form of one goods property: an int id, a nullable title, an optional property type and an
 * optional visibility flag. The two optional fields are each written as a 0/1 presence flag
 * followed by their value, and createFromParcel reads them back in the same order.
 */
package com.torletor.platform.catalog.filters.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.cart.entity.filters.GoodsProperty

data class GoodsPropertyParcelable(
    val id: Int,
    val title: String?,
    val propertyTypeId: GoodsProperty.PropertyType?,
    val propertyCatalogueVisible: Boolean?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsPropertyParcelable> =
            object : Parcelable.Creator<GoodsPropertyParcelable> {
                // The read order must match writeToParcel: id, title, type flag with name, then
                // visibility flag with value.
                override fun createFromParcel(parcel: Parcel): GoodsPropertyParcelable {
                    return GoodsPropertyParcelable(
                        id = parcel.readInt(),
                        title = parcel.readString(),
                        propertyTypeId = if (parcel.readInt() == 0) {
                            null
                        } else {
                            // The type is restored by constant name; valueOf throws if no constant
                            // has the stored name.
                            GoodsProperty.PropertyType.valueOf(parcel.readString()!!)
                        },
                        propertyCatalogueVisible = if (parcel.readInt() == 0) {
                            null
                        } else {
                            // The boolean was written as an int, so any non-zero value reads back
                            // as true.
                            parcel.readInt() != 0
                        }
                    )
                }

                override fun newArray(size: Int): Array<GoodsPropertyParcelable?> = Array(size) { null }
            }
    }

    override fun describeContents(): Int = 0

    /**
     * A nullable Boolean needs two ints, one for presence and one for value, so that null, false
     * and true stay distinct.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(title)
        // Flag 0 with no name means null; flag 1 is followed by the enum constant's name.
        if (null == propertyTypeId) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(propertyTypeId.name)
        }
        if (null == propertyCatalogueVisible) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (propertyCatalogueVisible) 1 else 0)
        }
    }
}
