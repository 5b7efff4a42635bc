/*
 * Holds search results as a list of MultisearchGoodsItem groups, each carrying its own
 * goodsItemList, and derives a total count and a flat item list from those groups on demand.
 * Parceling writes the group count followed by each group, and CREATOR reads them back in the same
 * order through MultisearchGoodsItem.CREATOR.
 */
package ru.lorrator.entity.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Search results grouped as MultisearchGoodsItem entries. Equality, hashing and parceling cover
 * only goodsList.
 */
class MultisearchGoodsList(
    @SerializedName("GoodsList") val goodsList: ArrayList<MultisearchGoodsItem> = ArrayList()
) : Parcelable {
    /**
     * Sums the size of each group's goodsItemList on every read. For example, groups of 3 and 5
     * items give 8, and an empty goodsList gives 0.
     */
    val totalCount: Int
        get() =
            goodsList.fold(0) { k, goodsItemsByCategory -> k + goodsItemsByCategory.goodsItemList.size }

    /**
     * Builds a fresh flat list on every access, with groups concatenated in list order. Edits to
     * the result never reach goodsList.
     */
    val totalGoodList: ArrayList<GoodsItem>
        get() = ArrayList<GoodsItem>().also { list ->
            goodsList.forEach {
                list.addAll(it.goodsItemList)
            }
        }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultisearchGoodsList) return false

        if (goodsList != other.goodsList) return false

        return true
    }

    override fun hashCode(): Int {
        return goodsList.hashCode()
    }

    override fun toString(): String {
        return "MultisearchGoodsList(goodsList=$goodsList)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many groups to read, and the write
        // order here must match the read order in CREATOR.
        dest.writeInt(goodsList.size)
        goodsList.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultisearchGoodsList> =
            object : Parcelable.Creator<MultisearchGoodsList> {
                override fun createFromParcel(source: Parcel): MultisearchGoodsList =
                    MultisearchGoodsList(
                        ArrayList<MultisearchGoodsItem>().apply {
                            // Reads back the count written by writeToParcel. With 0 the loop is
                            // skipped and the result holds an empty list.
                            val size = source.readInt()
                            for (i in 0 until size)
                                add(MultisearchGoodsItem.CREATOR.createFromParcel(source))
                        }
                    )


                override fun newArray(size: Int): Array<MultisearchGoodsList?> =
                    arrayOfNulls(size)
            }
    }
}
