/*
 * Models a cart item being added or removed as one of two immutable data records, so a `when` over
 * the sealed type can cover both cases exhaustively. Each record carries an `isIgnored` flag that
 * defaults to false. Each companion also holds a shared `IGNORE` instance with the flag set, an
 * empty `itemId`, zero quantity and nulls wherever the type allows them.
 */
package com.torletor.platform.cart.analytics

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.RemoveFromCartMethod
import java.math.BigDecimal

sealed class CartItemAnalyticsData {
    /**
     * Only `isIgnored` has a default, so every other field, including the nullable ones, must be
     * passed explicitly. Prices use `BigDecimal`, which keeps decimal amounts exact.
     */
    data class AddCartItem(
        val isIgnored: Boolean = false,
        val addRemoveSource: AddRemoveSource,
        val categoryId: String?,
        val category: String?,
        val subcategoryId: String?,
        val subcategory: String?,
        val itemName: String?,
        val itemId: String,
        val itemPrice: BigDecimal?,
        val itemFullPrice: BigDecimal?,
        val itemRating: Float?,
        val sourcePosition: Int?,
        val quantity: Int,
        val recipeId: String?,
        val recipeName: String?,
        val bannerId: String?,
        val bannerName: String?,
        val bannerNumber: Int?,
        val bannerPlace: BannerPlace?,
        val setId: String?,
        val stamps: Int?,
        val stampsDiscount: BigDecimal?,
        val fixed: Boolean,
        val editing: Boolean,
        val boughtEarlier: Boolean
    ) : CartItemAnalyticsData() {
        companion object {
            /**
             * Built once, together with the companion. Because this is a data class, any
             * `AddCartItem` built with the same values equals `IGNORE`.
             */
            val IGNORE = AddCartItem(
                isIgnored = true,
                addRemoveSource = AddRemoveSource.CART,
                categoryId = null,
                category = null,
                subcategoryId = null,
                subcategory = null,
                itemName = null,
                itemId = "",
                itemPrice = null,
                itemFullPrice = null,
                itemRating = null,
                sourcePosition = null,
                quantity = 0,
                recipeId = null,
                recipeName = null,
                bannerId = null,
                bannerName = null,
                bannerNumber = null,
                bannerPlace = null,
                setId = null,
                stamps = null,
                stampsDiscount = null,
                fixed = false,
                editing = false,
                boughtEarlier = false
            )
        }
    }

    /**
     * Unlike `AddCartItem`, recipe and banner fields default to null. `bannerId` is private, so
     * nothing outside the class can read it, yet it still takes part in `equals`, `hashCode`,
     * `toString` and `copy`.
     */
    data class RemoveCartItem(
        val isIgnored: Boolean = false,
        val itemId: String,
        val category: String?,
        val subcategory: String?,
        val addRemoveSource: AddRemoveSource,
        val itemName: String?,
        val itemPrice: BigDecimal?,
        val itemFullPrice: BigDecimal?,
        val itemRating: Float?,
        val method: RemoveFromCartMethod,
        val quantity: Int,
        val recipeId: String? = null,
        val recipeName: String? = null,
        private val bannerId: String? = null
    ) : CartItemAnalyticsData() {
        companion object {
            /**
             * `bannerId` is left at its default null. `CART` and `REMOVE_ONE_FROM_CART` fill the
             * two required non-null fields.
             */
            val IGNORE = RemoveCartItem(
                isIgnored = true,
                itemId = "",
                category = null,
                subcategory = null,
                addRemoveSource = AddRemoveSource.CART,
                itemName = null,
                itemPrice = null,
                itemFullPrice = null,
                itemRating = null,
                method = RemoveFromCartMethod.REMOVE_ONE_FROM_CART,
                quantity = 0,
                recipeId = null,
                recipeName = null
            )
        }
    }
}
