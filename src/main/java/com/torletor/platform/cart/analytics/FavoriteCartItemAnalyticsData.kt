package com.torletor.platform.cart.analytics

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import java.math.BigDecimal

/**
 * Analytics payload of adding goods to favorites: item, category and recipe data, no quantity.
 */
data class FavoriteCartItemAnalyticsData(
    val isIgnored: Boolean = false,
    val itemId: String,
    val category: String?,
    val subcategory: String?,
    val addRemoveSource: AddRemoveSource,
    val itemName: String?,
    val itemPrice: BigDecimal?,
    val itemFullPrice: BigDecimal?,
    val itemRating: Float?,
    val recipeId: String? = null,
    val recipeName: String? = null
) {
    companion object {
        /**
         * Used when the clicked goods can't be found: marked ignored, so nothing is logged; its
         * other fields are placeholders.
         */
        val EMPTY = FavoriteCartItemAnalyticsData(
            isIgnored = true,
            itemId = "",
            category = null,
            subcategory = null,
            addRemoveSource = AddRemoveSource.CART,
            itemName = null,
            itemPrice = null,
            itemFullPrice = null,
            itemRating = null
        )
    }
}
