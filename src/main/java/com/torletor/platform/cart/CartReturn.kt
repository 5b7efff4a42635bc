/*
 * Flags choosing which sections of cart data to return.
 */
package com.torletor.platform.cart

data class CartReturn(
    val cart: Boolean,
    val cartItemList: Boolean,
    val showCartLookupNotices: Boolean,
    val forceFillDelivery: Boolean,
    val goodsForgottenList: Boolean,
    val goodsItemList: Boolean,
    val goodsRecommendationList: Boolean,
    val totalCost: Boolean
) {
    companion object {
        /**
         * Cart, goods items and total cost are on; lookup notices, forced delivery fill, cart
         * items, forgotten and recommended goods are off.
         */
        val DEFAULT = CartReturn(
            cart = true,
            cartItemList = false,
            showCartLookupNotices = false,
            forceFillDelivery = false,
            goodsForgottenList = false,
            goodsItemList = true,
            goodsRecommendationList = false,
            totalCost = true
        )
    }
}
