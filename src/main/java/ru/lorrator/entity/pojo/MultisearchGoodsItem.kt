package ru.lorrator.entity.pojo

import android.os.Parcel
import android.os.Parcelable

class MultisearchGoodsItem(val Query: String? = null, val GoodsItemList: ArrayList<GoodsItem> = arrayListOf()) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MultisearchGoodsItem> = object : Parcelable.Creator<MultisearchGoodsItem> {
            override fun createFromParcel(parcel: Parcel): MultisearchGoodsItem {
                val query = parcel.readString()
                val goodsItemList = arrayListOf<GoodsItem>()

                // This is the count that writeToParcel writes after the query. The post-decrement
                // loop reads exactly that many items, and none for 0.
                var goodsItemSize = parcel.readInt()

                while (goodsItemSize-- > 0) {
                    // Items are read with readSerializable and cast, so they must have been
                    // written as GoodsItem instances.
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
     * Ids come back in list order, duplicates included.
     */
    fun goodListIds() = GoodsItemList.map {
        it.id
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultisearchGoodsItem) return false

        if (Query != other.Query) return false
        if (GoodsItemList != other.GoodsItemList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = Query?.hashCode() ?: 0
        result = 31 * result + GoodsItemList.hashCode()
        return result
    }

    override fun toString(): String {
        return "MultisearchGoodsItem(Query=$Query, GoodsItemList=$GoodsItemList)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Query)
        parcel.writeInt(GoodsItemList.size)
        GoodsItemList.forEach {
            parcel.writeSerializable(it)
        }
    }
}
