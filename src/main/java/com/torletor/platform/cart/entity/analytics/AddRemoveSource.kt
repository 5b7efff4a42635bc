/*
 * Maps each AddRemoveSource value to the fixed lowercase string that labels where an item was
 * added to or removed from the cart.
 */
package com.torletor.platform.cart.entity.analytics

fun AddRemoveSource.toLONaming(): String {
    // This when has no else branch, so adding an AddRemoveSource constant stops compilation until
    // it is given a string here.
    return when (this) {
        AddRemoveSource.CATALOG -> "catalog"
        AddRemoveSource.SEARCH -> "search"
        AddRemoveSource.PRODUCT_PAGE -> "product_page"
        AddRemoveSource.CART -> "cart"
        AddRemoveSource.RECOMMENDATION_CART -> "recommendation_cart"
        // PROMO_ACTION gives "promoaction" with no underscore, unlike the snake_case of the other
        // labels, so any consumer must match this exact spelling.
        AddRemoveSource.PROMO_ACTION -> "promoaction"
        AddRemoveSource.PREVIOUS_ORDERS -> "previous_orders"
        AddRemoveSource.SIMILAR_PRODUCTS -> "similar_products"
        AddRemoveSource.FAVORITES -> "favorites"
        AddRemoveSource.REPEAT_ORDER -> "repeat_order"
        AddRemoveSource.CUSTOMER_CHOICE -> "customer_choice"
        AddRemoveSource.EXCLUSIVE_GOODS -> "exclusive_goods"
        AddRemoveSource.NEW -> "new"
        AddRemoveSource.RECIPE -> "recipe"
        AddRemoveSource.ALL_REVIEWS -> "all_reviews"
        AddRemoveSource.TREND -> "trend"
        AddRemoveSource.OFFER -> "offer"
        AddRemoveSource.DEEPLINK -> "deeplink"
        AddRemoveSource.STAMPS_ITEMS -> "stamps_items"
        AddRemoveSource.SCAN_HISTORY -> "scan_history"
        AddRemoveSource.BEST_PRICE -> "best_price"
        AddRemoveSource.ORDER_DETAILS -> "order_details"
    }
}
