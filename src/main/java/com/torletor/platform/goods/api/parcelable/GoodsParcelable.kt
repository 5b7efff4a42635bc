package com.torletor.platform.goods.api.parcelable

import android.os.Parcel
import android.os.Parcelable
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.GoodsRating
import java.math.BigDecimal

/**
 * Parcelable representation of [Goods] class.
 */
data class GoodsParcelable(
    val id: String,
    val name: String,
    val goodsCategoryId: String?,
    val rootCategoryId: Int?,
    val imageSmallUrl: String?,
    val imageUrls: List<String>,
    val inFavorites: Boolean,
    val inDepoCount: Int,
    val imageLabelText: String?,
    val pack: String?,
    val packlessName: String,
    val rating: RatingParcelable?,
    val vendorId: String?,
    val nutritionValue: String?,
    val composition: String?,
    val description: String?,
    val prices: PricesParcelable,
    val otherProperties: List<PropertyParcelable>?,
    val inCartCount: Int?,
    val maxSaleQuantity: Int?,
    val netWeight: BigDecimal?,
    val isWeight: Boolean?,
    val saleLimitParcelable: SaleLimitParcelable?,
    val relatedGoodsImageUrl: String?,
    val goodsUnitList: List<GoodsUnitParcelable>?,
    val subscribeEmail: Boolean?,
    val subscribeSms: Boolean?,
    val isPurchased: Boolean?,
    val purchased: String?,
    val chips: Int,
    val chipsPerItem: Int,
    val categoryName: String?,
    val subcategoryName: String?,
    val promoChipsPrices: List<GoodsPromoChipsPriceParcelable>,
    val isPromo: Boolean?,
    val isPartner: Boolean?
) : Parcelable {

    /**
     * Holds a rate as a float followed by a vote count as an int, and maps to GoodsRating through
     * toRating.
     */
    data class RatingParcelable(
        val rate: Float,
        val votes: Int
    ) : Parcelable {
        /**
         * Reads the float before the int because writeToParcel writes them in that order; swapping
         * either side would mix up the two values.
         */
        constructor(parcel: Parcel) : this(
            rate = parcel.readFloat(),
            votes = parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(rate)
            parcel.writeInt(votes)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR so the class exposes the static CREATOR field that the
         * Parcelable framework looks up; the outer GoodsParcelable reader also calls it directly
         * for inline ratings.
         */
        companion object CREATOR : Parcelable.Creator<RatingParcelable> {
            override fun createFromParcel(parcel: Parcel): RatingParcelable {
                return RatingParcelable(parcel)
            }

            override fun newArray(size: Int): Array<RatingParcelable?> {
                return arrayOfNulls(size)
            }
        }

        fun toRating(): GoodsRating = GoodsRating(
            rate = rate,
            votes = votes
        )
    }

    /**
     * Writes all four amounts with writeSerializable, which also accepts null, so the nullable
     * regular cost and regular price need no separate presence flag.
     */
    data class PricesParcelable(
        val cost: BigDecimal,
        val costRegular: BigDecimal?,
        val price: BigDecimal,
        val priceRegular: BigDecimal?
    ) : Parcelable {
        /**
         * Reads in the same order as writeToParcel. A null read back is cast to BigDecimal?
         * without error, but casting null to a non-null BigDecimal for cost or price would throw.
         */
        constructor(parcel: Parcel) : this(
            cost = parcel.readSerializable() as BigDecimal,
            costRegular = parcel.readSerializable() as BigDecimal?,
            price = parcel.readSerializable() as BigDecimal,
            priceRegular = parcel.readSerializable() as BigDecimal?
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(cost)
            parcel.writeSerializable(costRegular)
            parcel.writeSerializable(price)
            parcel.writeSerializable(priceRegular)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PricesParcelable> {
            override fun createFromParcel(parcel: Parcel): PricesParcelable {
                return PricesParcelable(parcel)
            }

            override fun newArray(size: Int): Array<PricesParcelable?> {
                return arrayOfNulls(size)
            }
        }

        fun toPrices(): Goods.Prices = Goods.Prices(
            cost = cost,
            costRegular = costRegular,
            price = price,
            priceRegular = priceRegular
        )
    }

    /**
     * Holds three non-null strings, so no presence flags are written.
     */
    data class PropertyParcelable(
        val id: String,
        val title: String,
        val value: String
    ) : Parcelable {
        /**
         * The non-null assertions throw if the parcel yields null at any of these positions, for
         * example when the read position is out of step with the writer.
         */
        constructor(parcel: Parcel) : this(
            id = parcel.readString()!!,
            title = parcel.readString()!!,
            value = parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            parcel.writeString(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PropertyParcelable> {
            override fun createFromParcel(parcel: Parcel): PropertyParcelable {
                return PropertyParcelable(parcel)
            }

            override fun newArray(size: Int): Array<PropertyParcelable?> {
                return arrayOfNulls(size)
            }
        }

        fun toProperty(): Goods.Property = Goods.Property(
            id = id,
            title = title,
            value = value
        )
    }

    /**
     * Each nullable int is written as a flag followed by its value only when present. For example,
     * max 5, min null and fold 2 produce the ints 1, 5, 0, 1, 2.
     */
    data class SaleLimitParcelable(
        val maxSaleQuantity: Int?,
        val minSaleQuantity: Int?,
        val foldQuantity: Int?
    ) : Parcelable {
        /**
         * Kotlin evaluates these arguments from top to bottom, so each flag is read just before
         * its own value; a flag of 0 consumes one int and leaves the next field's flag next in
         * line.
         */
        constructor(parcel: Parcel) : this(
            maxSaleQuantity = if (parcel.readInt() != 0) parcel.readInt() else null,
            minSaleQuantity = if (parcel.readInt() != 0) parcel.readInt() else null,
            foldQuantity = if (parcel.readInt() != 0) parcel.readInt() else null
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (maxSaleQuantity == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(maxSaleQuantity)
            }

            if (minSaleQuantity == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(minSaleQuantity)
            }

            if (foldQuantity == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(foldQuantity)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SaleLimitParcelable> {
            override fun createFromParcel(parcel: Parcel): SaleLimitParcelable {
                return SaleLimitParcelable(parcel)
            }

            override fun newArray(size: Int): Array<SaleLimitParcelable?> {
                return arrayOfNulls(size)
            }
        }

        fun toSaleLimit(): Goods.SaleLimit =
            Goods.SaleLimit(
                maxSaleQuantity = maxSaleQuantity,
                minSaleQuantity = minSaleQuantity,
                foldQuantity = foldQuantity
            )
    }

    /**
     * All five fields are nullable; readString and readSerializable return null wherever null was
     * written, so no flags are used.
     */
    data class GoodsUnitParcelable(
        val unitType: String?,
        val price: BigDecimal?,
        val oldPrice: BigDecimal?,
        val unitName: String?,
        val type: String?
    ) : Parcelable {
        /**
         * Passes the arguments by position, so their order must match both the parameter list and
         * the write order in writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readSerializable() as BigDecimal?,
            parcel.readSerializable() as BigDecimal?,
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(unitType)
            parcel.writeSerializable(price)
            parcel.writeSerializable(oldPrice)
            parcel.writeString(unitName)
            parcel.writeString(type)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<GoodsUnitParcelable> {
            override fun createFromParcel(parcel: Parcel): GoodsUnitParcelable {
                return GoodsUnitParcelable(parcel)
            }

            override fun newArray(size: Int): Array<GoodsUnitParcelable?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Copies each field unchanged into the domain GoodsUnit.
         */
        fun toGoodsUnit(): Goods.GoodsUnit {
            return Goods.GoodsUnit(
                unitType = unitType,
                price = price,
                oldPrice = oldPrice,
                unitName = unitName,
                type = type
            )
        }
    }

    /**
     * Holds a price, a chip count and a percent, written as a serializable, an int and a float in
     * that order.
     */
    data class GoodsPromoChipsPriceParcelable(
        val price: BigDecimal,
        val chips: Int,
        val percent: Float,
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            price = parcel.readSerializable() as BigDecimal,
            chips = parcel.readInt(),
            percent = parcel.readFloat(),
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(price)
            parcel.writeInt(chips)
            parcel.writeFloat(percent)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<GoodsPromoChipsPriceParcelable> {
            override fun createFromParcel(parcel: Parcel): GoodsPromoChipsPriceParcelable {
                return GoodsPromoChipsPriceParcelable(parcel)
            }

            override fun newArray(size: Int): Array<GoodsPromoChipsPriceParcelable?> {
                return arrayOfNulls(size)
            }
        }

        fun toPromoChipsPrice(): Goods.GoodsPromoChipsPrice =
            Goods.GoodsPromoChipsPrice(
                price = price,
                chips = chips,
                percent = percent,
            )
    }

    /**
     * Builds the domain Goods from these fields. Nested parcelables are converted with their own
     * mappers, and nullable lists and objects are converted only when present.
     * relatedGoodsImageUrl is passed on as previewImageUrl, and promoChipsPrices is always mapped
     * because it is never null.
     */
    fun toDomain(): Goods = Goods(
        id = id,
        name = name,
        goodsCategoryId = goodsCategoryId,
        rootCategoryId = rootCategoryId,
        imageSmallUrl = imageSmallUrl,
        imageUrls = imageUrls,
        inFavorites = inFavorites,
        inDepoCount = inDepoCount,
        inCartCount = inCartCount,
        imageLabelText = imageLabelText,
        pack = pack,
        packlessName = packlessName,
        rating = rating?.toRating(),
        vendorId = vendorId,
        nutritionValue = nutritionValue,
        composition = composition,
        description = description,
        prices = prices.toPrices(),
        otherProperties = otherProperties?.toPropertyList(),
        maxSaleQuantity = maxSaleQuantity,
        netWeight = netWeight,
        isWeight = isWeight,
        saleLimit = saleLimitParcelable?.toSaleLimit(),
        previewImageUrl = relatedGoodsImageUrl,
        goodsUnitList = goodsUnitList?.toGoodsUnitList(),
        subscribeEmail = subscribeEmail,
        subscribeSms = subscribeSms,
        purchased = purchased,
        isPurchased = isPurchased,
        chips = chips,
        chipsPerItem = chipsPerItem,
        categoryName = categoryName,
        subcategoryName = subcategoryName,
        promoChipsPrices = promoChipsPrices.toPromoChipsPrices(),
        isPromo = isPromo,
        isPartner = isPartner
    )

    /**
     * These list mappers are member extensions, so they can only be called inside GoodsParcelable.
     * Each keeps the input order, and an empty input gives an empty result.
     */
    fun List<PropertyParcelable>.toPropertyList(): List<Goods.Property> {
        return map { property -> property.toProperty() }
    }

    fun List<GoodsUnitParcelable>.toGoodsUnitList(): List<Goods.GoodsUnit> {
        return map { goodsUnit -> goodsUnit.toGoodsUnit() }
    }

    fun List<GoodsPromoChipsPriceParcelable>.toPromoChipsPrices(): List<Goods.GoodsPromoChipsPrice> {
        return map { goodsPromoChipsPrice -> goodsPromoChipsPrice.toPromoChipsPrice() }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in the order createFromParcel reads them. Nested objects go in inline with no
     * class name, so the reader must know which type sits at each position. Adding, removing or
     * reordering a field needs the same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(goodsCategoryId)
        // Nullable int pattern: a flag of 0 on its own for null, or 1 followed by the value.
        if (rootCategoryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rootCategoryId)
        }
        parcel.writeString(imageSmallUrl)
        // writeStringList stores the list size and then the strings, which createStringArrayList
        // reads back.
        parcel.writeStringList(imageUrls)
        // The non-null Boolean is stored as 1 or 0 with no presence flag.
        parcel.writeInt(if (inFavorites) 1 else 0)
        parcel.writeInt(inDepoCount)
        parcel.writeString(imageLabelText)
        parcel.writeString(pack)
        parcel.writeString(packlessName)
        // The flag tells the reader whether a RatingParcelable's float and int follow.
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rating.writeToParcel(parcel, flags)
        }
        parcel.writeString(vendorId)
        parcel.writeString(nutritionValue)
        parcel.writeString(composition)
        parcel.writeString(description)
        // Prices are never null, so they are written with no flag and read back unconditionally.
        prices.writeToParcel(parcel, flags)
        // A nullable list is written as a flag, then a count, then each item inline. Two
        // properties give 1, 2, then six strings; an empty list gives 1, 0 and stays distinct from
        // null, which gives 0 alone.
        if (otherProperties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(otherProperties.size)
            otherProperties.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (inCartCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(inCartCount)
        }
        if (maxSaleQuantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxSaleQuantity)
        }
        // writeSerializable handles a null netWeight itself, so no flag is written here.
        parcel.writeSerializable(netWeight)
        // Nullable booleans take two ints, a presence flag and then 1 or 0. For example, false
        // becomes 1, 0 and null becomes 0.
        if (isWeight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isWeight) 1 else 0)
        }
        // When present, the three flagged quantities of SaleLimitParcelable follow directly after
        // this flag.
        if (saleLimitParcelable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            saleLimitParcelable.writeToParcel(parcel, flags)
        }
        parcel.writeString(relatedGoodsImageUrl)
        // Same flag, count and items layout as otherProperties, using GoodsUnitParcelable items.
        if (goodsUnitList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(goodsUnitList.size)
            goodsUnitList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (subscribeEmail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (subscribeEmail) 1 else 0)
        }
        if (subscribeSms == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (subscribeSms) 1 else 0)
        }
        if (isPurchased == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPurchased) 1 else 0)
        }
        parcel.writeString(purchased)
        parcel.writeInt(chips)
        parcel.writeInt(chipsPerItem)
        parcel.writeString(categoryName)
        parcel.writeString(subcategoryName)
        // promoChipsPrices is non-null, so only a count is written and the list has no presence
        // flag; an empty list writes just 0.
        parcel.writeInt(promoChipsPrices.size)
        promoChipsPrices.forEach {
            it.writeToParcel(parcel, flags)
        }
        if (isPromo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPromo) 1 else 0)
        }
        if (isPartner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPartner) 1 else 0)
        }
    }

    /**
     * Rebuilds a GoodsParcelable by consuming the parcel in the order writeToParcel produced it.
     */
    companion object CREATOR : Parcelable.Creator<GoodsParcelable> {
        override fun createFromParcel(parcel: Parcel): GoodsParcelable {
            // Kotlin evaluates named arguments in the order they appear at the call site, not in
            // parameter order, so the parcel reads follow this listing; it must stay aligned with
            // writeToParcel.
            return GoodsParcelable(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                goodsCategoryId = parcel.readString(),
                rootCategoryId = if (
                    parcel.readInt() != 0
                ) parcel.readInt() else null,
                imageSmallUrl = parcel.readString(),
                imageUrls = parcel.createStringArrayList()!!,
                inFavorites = parcel.readInt() != 0,
                inDepoCount = parcel.readInt(),
                imageLabelText = parcel.readString(),
                pack = parcel.readString(),
                packlessName = parcel.readString()!!,
                rating = if (
                    parcel.readInt() != 0
                ) RatingParcelable.createFromParcel(parcel) else null,
                vendorId = parcel.readString(),
                nutritionValue = parcel.readString(),
                composition = parcel.readString(),
                description = parcel.readString(),
                prices = PricesParcelable.createFromParcel(parcel),
                otherProperties = if (parcel.readInt() != 0) {
                    // List(size) runs the lambda once per index in ascending order, and each call
                    // consumes exactly one inline property, so the items come back in the order
                    // they were written.
                    List(parcel.readInt()) {
                        PropertyParcelable.createFromParcel(parcel)
                    }
                } else {
                    null
                },
                inCartCount = if (
                    parcel.readInt() != 0
                ) parcel.readInt() else null,
                maxSaleQuantity = if (
                    parcel.readInt() != 0
                ) parcel.readInt() else null,
                netWeight = parcel.readSerializable() as BigDecimal?,
                isWeight = if (
                    parcel.readInt() != 0
                ) parcel.readInt() != 0 else null,
                saleLimitParcelable = if (
                    parcel.readInt() != 0
                ) SaleLimitParcelable.createFromParcel(parcel) else null,
                relatedGoodsImageUrl = parcel.readString(),
                goodsUnitList = if (
                    parcel.readInt() != 0
                ) List(parcel.readInt()) {
                    // The count is read only after a non-zero flag; a zero flag leaves the next
                    // int for subscribeEmail.
                    GoodsUnitParcelable.createFromParcel(parcel)
                } else null,
                subscribeEmail = if (
                    parcel.readInt() != 0
                ) parcel.readInt() != 0 else null,
                subscribeSms = if (
                    parcel.readInt() != 0
                ) parcel.readInt() != 0 else null,
                isPurchased = if (
                    parcel.readInt() != 0
                ) parcel.readInt() != 0 else null,
                purchased = parcel.readString(),
                chips = parcel.readInt(),
                chipsPerItem = parcel.readInt(),
                categoryName = parcel.readString(),
                subcategoryName = parcel.readString(),
                promoChipsPrices = List(parcel.readInt()) {
                    // Reads the count directly with no preceding flag, matching how
                    // promoChipsPrices is written.
                    GoodsPromoChipsPriceParcelable.createFromParcel(parcel)
                },
                isPromo = if (
                    parcel.readInt() != 0
                ) parcel.readInt() != 0 else null,
                isPartner = if (
                    parcel.readInt() != 0
                ) parcel.readInt() != 0 else null
            )
        }

        /**
         * Returns an array of nulls of the requested size, which the framework fills in when
         * unparcelling arrays.
         */
        override fun newArray(size: Int): Array<GoodsParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
