/*
 * Holds one product record as an immutable value: identity, catalog placement, images, cart and
 * favorites state, pricing, sale limits, units and promo chip offers. Nested types group these
 * parts. Only the unit lookup and Prices hold logic, and the companion supplies a shared default
 * instance.
 */
package com.torletor.platform.goods.entity

import java.math.BigDecimal

data class Goods(
    val id: String,
    val name: String,
    val goodsCategoryId: String?,
    val rootCategoryId: Int?,
    val imageSmallUrl: String?,
    val imageUrls: List<String>,
    val inFavorites: Boolean,
    val inDepoCount: Int,
    val inCartCount: Int?,
    val imageLabelText: String?,
    val pack: String?,
    val packlessName: String,
    val rating: GoodsRating?,
    val vendorId: String?,
    val nutritionValue: String?,
    val composition: String?,
    val description: String?,
    val prices: Prices,
    val otherProperties: List<Property>?,
    val maxSaleQuantity: Int?,
    val netWeight: BigDecimal?,
    val isWeight: Boolean?,
    val saleLimit: SaleLimit?,
    val previewImageUrl: String?,
    val goodsUnitList: List<GoodsUnit>?,
    val subscribeEmail: Boolean?,
    val subscribeSms: Boolean?,
    val purchased: String?,
    val isPurchased: Boolean?,
    val chips: Int,
    val chipsPerItem: Int,
    val categoryName: String?,
    val subcategoryName: String?,
    val promoChipsPrices: List<GoodsPromoChipsPrice>,
    val isPromo: Boolean?,
    val isPartner: Boolean?
) {
    /**
     * Reads only the first entry of goodsUnitList. It returns null when the list is null or empty,
     * or when the first unit has no name, even if later units have names.
     */
    fun getUnitName(): String? {
        return goodsUnitList?.firstOrNull()?.unitName
    }

    /**
     * Holds two price pairs, cost and price, each with an optional regular value. Only cost and
     * price are non-null, so quantumPrice always returns a value while quantumPriceRegular may
     * return null.
     */
    data class Prices(
        val cost: BigDecimal,
        val costRegular: BigDecimal?,
        val price: BigDecimal,
        val priceRegular: BigDecimal?
    ) {
        /**
         * Only an explicit true selects price; false and null both fall back to cost. For example,
         * with cost 10 and price 12, quantumPrice(null) gives 10 and quantumPrice(true) gives 12.
         */
        fun quantumPrice(isPrice: Boolean?): BigDecimal {
            return if (isPrice == true) price else cost
        }

        /**
         * Uses the same selection as quantumPrice, so it returns null when the chosen pair has no
         * regular value, even if the other pair has one.
         */
        fun quantumPriceRegular(isPrice: Boolean?): BigDecimal? {
            return if (isPrice == true) priceRegular else costRegular
        }
    }

    data class Property(
        val id: String,
        val title: String,
        val value: String
    )

    data class SaleLimit(
        val maxSaleQuantity: Int?,
        val minSaleQuantity: Int?,
        val foldQuantity: Int?,
    )

    data class GoodsUnit(
        val unitType: String?,
        val price: BigDecimal?,
        val oldPrice: BigDecimal?,
        val unitName: String?,
        val type: String?
    )

    data class GoodsPromoChipsPrice(
        val price: BigDecimal,
        val chips: Int,
        val percent: Float
    )

    companion object {
        /**
         * Sets all four prices to zero, including both regular values, so quantumPriceRegular
         * returns zero here rather than null. With goodsUnitList null, getUnitName returns null.
         */
        val EMPTY =
            Goods(
                id = "",
                name = "",
                goodsCategoryId = "",
                rootCategoryId = null,
                imageSmallUrl = null,
                imageUrls = listOf(),
                inFavorites = false,
                inDepoCount = 0,
                inCartCount = null,
                imageLabelText = null,
                pack = null,
                packlessName = "",
                rating = null,
                vendorId = null,
                nutritionValue = null,
                composition = null,
                description = null,
                prices = Prices(
                    cost = BigDecimal.ZERO,
                    costRegular = BigDecimal.ZERO,
                    price = BigDecimal.ZERO,
                    priceRegular = BigDecimal.ZERO

                ),
                otherProperties = null,
                maxSaleQuantity = null,
                netWeight = null,
                isWeight = null,
                saleLimit = null,
                previewImageUrl = null,
                goodsUnitList = null,
                subscribeEmail = null,
                subscribeSms = null,
                purchased = null,
                isPurchased = null,
                chips = 0,
                chipsPerItem = 0,
                categoryName = null,
                subcategoryName = null,
                promoChipsPrices = emptyList(),
                isPromo = null,
                isPartner = null,
            )
    }
}
