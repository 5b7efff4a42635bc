/*
 * Carries three optional result lists (search hints, goods items, category hints) across Android
 * parcels. writeToParcel and createFromParcel must stay exact mirrors, handling the lists in the
 * same order with the same flag, size and element layout. Search and category hints use their own
 * Parcelable writers and readers, while goods items go through Java serialization. Changing the
 * order or layout on one side only makes every later read misaligned.
 */
package ru.lorrator.entity.pojo

import android.os.Parcel
import android.os.Parcelable

data class SearchHintList(
		val SearchHintList: ArrayList<SearchHint>? = null,
		val GoodsItemList: ArrayList<GoodsItem>? = null,
		val CategoryHintList: ArrayList<CategoryHint>? = null) : Parcelable {
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<SearchHintList> = object : Parcelable.Creator<SearchHintList> {
			override fun createFromParcel(source: Parcel): SearchHintList {
				// Each list is preceded by a presence flag (0 = null) and then its size
				val searchHints: ArrayList<SearchHint>? = if (source.readInt() == 0) {
					null
				} else {
					val length = source.readInt()
					// Capacity comes straight from the size just read, so the reader relies on the
					// writer having put the size immediately after the flag.
					val list = ArrayList<SearchHint>(length)
					for (i in 0 until length) {
						list.add(SearchHint.CREATOR.createFromParcel(source))
					}
					list
				}
				val goodsItems: ArrayList<GoodsItem>? = if (source.readInt() == 0) {
					null
				} else {
					val length = source.readInt()
					val list = ArrayList<GoodsItem>(length)
					for (i in 0 until length) {
						// Must stay paired with writeSerializable in writeToParcel; the cast fails
						// if the stream holds anything other than a GoodsItem.
						list.add(source.readSerializable() as GoodsItem)
					}
					list
				}
				val categories : ArrayList<CategoryHint>? =  if (source.readInt() == 0) {
					null
				} else {
					val length = source.readInt()
					val list = ArrayList<CategoryHint>(length)
					for (i in 0 until length) {
						list.add(CategoryHint.CREATOR.createFromParcel(source))
					}
					list
				}
				return SearchHintList(searchHints, goodsItems, categories)
			}

			override fun newArray(size: Int): Array<SearchHintList?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * Zero means no special contents, such as file descriptors, are written.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		val searchHints = this.SearchHintList
		if (searchHints == null) {
			dest.writeInt(0)
		} else {
			// Any non-zero flag counts as present on read, so an empty list writes 1 then 0 and
			// comes back empty, not null; a list of two hints writes 1, 2, then two hint records.
			dest.writeInt(1)
			dest.writeInt(searchHints.size)
			searchHints.forEach { searchHint -> searchHint.writeToParcel(dest, flags) }
		}
		val goodsItems = this.GoodsItemList
		if (goodsItems == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(goodsItems.size)
			goodsItems.forEach { goodsItem -> dest.writeSerializable(goodsItem) }
		}
		val categories = this.CategoryHintList
		if (categories == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(categories.size)
			categories.forEach { categoryHint -> categoryHint.writeToParcel(dest, flags) }
		}
	}
}
