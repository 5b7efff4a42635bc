/*
 * Pairs a search query with the goods found for it, serving both as a Gson target for "Query" and
 * "GoodsItemList" and as a Parcelable. The parcel holds the query, an item count, then each
 * GoodsItem as a Serializable. createFromParcel reads them back in that order.
 */
package ru.lorrator.entity.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MultisearchGoodsItem(@SerializedName("Query") val query: String? = null, @SerializedName("GoodsItemList") val goodsItemList: ArrayList<GoodsItem> = arrayListOf()) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MultisearchGoodsItem> = object : Parcelable.Creator<MultisearchGoodsItem> {
            override fun createFromParcel(parcel: Parcel): MultisearchGoodsItem {
                val query = parcel.readString()
                val goodsItemList = arrayListOf<GoodsItem>()

                // Post-decrement tests the old value: a count of 3 passes at 3, 2 and 1, so three
                // items are read; 0 reads none.
                var goodsItemSize = parcel.readInt()

                while (goodsItemSize-- > 0) {
                    goodsItemList.add(parcel.readSerializable() as GoodsItem)
                }

                return MultisearchGoodsItem(query, goodsItemList)
            }

            override fun newArray(size: Int): Array<MultisearchGoodsItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns the item ids in list order, duplicates included; an empty list gives an empty
     * result.
     */
    fun goodListIds() = goodsItemList.map {
        it.id
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultisearchGoodsItem) return false

        if (query != other.query) return false
        if (goodsItemList != other.goodsItemList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = query?.hashCode() ?: 0
        result = 31 * result + goodsItemList.hashCode()
        return result
    }

    override fun toString(): String {
        return "MultisearchGoodsItem(query=$query, goodsItemList=$goodsItemList)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // query may be null; readString then hands it back as null on the reading side.
        parcel.writeString(query)
        parcel.writeInt(goodsItemList.size)
        goodsItemList.forEach {
            parcel.writeSerializable(it)
        }
    }
}
