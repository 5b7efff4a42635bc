/*
 * Immutable record for one cart line, holding its identifiers, prices, units, stock, category and
 * subscription details. As a Kotlin data class it gets value equality, hashCode, copy and
 * componentN functions from the constructor properties, and its goodsUnitList refers to
 * Goods.GoodsUnit entries.
 */
package com.torletor.platform.cart.entity

import com.torletor.platform.goods.entity.Goods
import java.math.BigDecimal

/**
 * Nullable properties (basePrice, oldPrice, errorCode, alternativesGoodsIds, goodsUnitList,
 * ableAddLiked, canLiked, chips) may be absent, but every other property must be supplied non-null
 * when an instance is built.
 */
data class CartItem(
    val originalId: String,
    val basePrice: BigDecimal?,
    val oldPrice: BigDecimal?,
    val basicUnit: String,
    val baseicUnit: String,
    val errorCode: String?,
    val denominator: Int,
    val goodsItemId: String,
    val imageSmallUrl: String,
    val imageBigUrl: String,
    val imageUrl: String,
    val inStockCount: Int,
    val name: String,
    val numerator: Int,
    val price: BigDecimal,
    val priceTotal: BigDecimal,
    val quantity: Int,
    val saleUnit: String,
    /**
     * 可配送到家
     */
    val isAllowHomeDelivery: Boolean,
    val expired: Boolean,
    val isAlcohol: Boolean,
    val isTobacco: Boolean,
    val defaultCategoryName: String,
    val defaultCategoryId: Int,
    /**
     * 二级类别
     */
    val secondLevelCategoryName: String,
    val subscribeEmail: Boolean,
    val subscribeSMS: Boolean,
    val favoriteCategoryId: Int,
    val alternativesGoodsIds: List<Int>?,
    val goodsUnitList: List<Goods.GoodsUnit>?,
    val ableAddLiked: Boolean?,
    val canLiked: Boolean?,
    val chips: Int?
)
