/*
 * Sends the product-details screen arguments through an Android Parcel by writing each field in a
 * fixed order in writeToParcel and reading them back in the same order in createFromParcel.
 * Nullable numbers and the banner place are preceded by an int flag, 0 for null and 1 for a value.
 * Price and throwable go through Java serialization, and enums travel by name. A change to the
 * order or format on one side must be mirrored on the other, or every later field reads the wrong
 * bytes.
 */
package com.torletor.platform.goods.details

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.cart.analytics.BannerPlace
import com.torletor.platform.cart.android.dto.LocalGoodsParcelable
import com.torletor.platform.goods.analytics.ProductPageSource
import java.math.BigDecimal

data class GoodsDetailsArgumentsParcelable(
    val goodsId: String,
    val category: String?,
    val categoryId: String?,
    val subcategory: String?,
    val subcategoryId: String?,
    val itemName: String?,
    val itemPrice: BigDecimal?,
    val itemRating: Float?,
    val reviewsAmount: Int?,
    val productPageSource: ProductPageSource,
    val sourcePosition: Int?,
    val bannerId: String?,
    val bannerName: String?,
    val bannerNumber: Int?,
    val bannerPlace: BannerPlace?,
    val allPreviousLocalGoods: Map<String, LocalGoodsParcelable>,
    val recipeId: String?,
    val recipeName: String?,
    val setId: String?,
    val hasStamps: Boolean,
    val initialSnackbarThrowable: Throwable?
) : Parcelable {

    /**
     * Android finds the creator through a static field named CREATOR, which a companion with this
     * name provides.
     */
    companion object CREATOR : Parcelable.Creator<GoodsDetailsArgumentsParcelable> {
        /**
         * Covers the unchecked cast of the rebuilt map, whose pairs come out with nullable key and
         * value types.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): GoodsDetailsArgumentsParcelable {
            return GoodsDetailsArgumentsParcelable(
                goodsId = parcel.readString()!!,
                category = parcel.readString(),
                categoryId = parcel.readString(),
                subcategory = parcel.readString(),
                subcategoryId = parcel.readString(),
                itemName = parcel.readString(),
                itemPrice = parcel.readSerializable() as BigDecimal?,
                itemRating = if (parcel.readInt() == 0) null else parcel.readFloat(),
                reviewsAmount = if (parcel.readInt() == 0) null else parcel.readInt(),
                productPageSource = ProductPageSource.valueOf(parcel.readString()!!),
                sourcePosition = if (parcel.readInt() == 0) null else parcel.readInt(),
                bannerId = parcel.readString(),
                bannerName = parcel.readString(),
                bannerNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                bannerPlace = if (parcel.readInt() == 0) null else BannerPlace.valueOf(parcel.readString()!!),
                allPreviousLocalGoods = MutableList(parcel.readInt()) {
                    // The class loader lets the parcel create LocalGoodsParcelable instances.
                    parcel.readString() to parcel.readParcelable<LocalGoodsParcelable>(
                        GoodsDetailsArgumentsParcelable::class.java.classLoader
                    )
                }.toMap() as Map<String, LocalGoodsParcelable>,
                recipeId = parcel.readString(),
                recipeName = parcel.readString(),
                setId = parcel.readString(),
                hasStamps = parcel.readInt() != 0,
                initialSnackbarThrowable = parcel.readSerializable() as Throwable?
            )
        }

        override fun newArray(size: Int): Array<GoodsDetailsArgumentsParcelable?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 0 means the contents carry no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(goodsId)
        out.writeString(category)
        out.writeString(categoryId)
        out.writeString(subcategory)
        out.writeString(subcategoryId)
        out.writeString(itemName)
        out.writeSerializable(itemPrice)
        itemRating.run {
            // For null, this writes flag 0 and leaves the block. Otherwise `this` is smart-cast to
            // Float, so 4.5f is written as 1 and then 4.5.
            this ?: return@run out.writeInt(0)

            out.writeInt(1)
            out.writeFloat(this)
        }
        reviewsAmount.run {
            this ?: return@run out.writeInt(0)

            out.writeInt(1)
            out.writeInt(this)
        }
        // Written by name so that valueOf can rebuild it on read.
        out.writeString(productPageSource.name)
        sourcePosition.run {
            this ?: return@run out.writeInt(0)

            out.writeInt(1)
            out.writeInt(this)
        }
        out.writeString(bannerId)
        out.writeString(bannerName)
        bannerNumber.run {
            this ?: return@run out.writeInt(0)

            out.writeInt(1)
            out.writeInt(this)
        }
        bannerPlace.run {
            this ?: return@run out.writeInt(0)

            out.writeInt(1)
            // `name` is the enum's own name, because the banner place is the receiver here.
            out.writeString(name)
        }
        // The size goes first so the reader knows how many pairs to read.
        out.writeInt(allPreviousLocalGoods.size)
        allPreviousLocalGoods.forEach { (key, goods) ->
            out.writeString(key)
            out.writeParcelable(goods, flags)
        }
        out.writeString(recipeId)
        out.writeString(recipeName)
        out.writeString(setId)
        out.writeInt(if (hasStamps) 1 else 0)
        out.writeSerializable(initialSnackbarThrowable)
    }
}
