/*
 * Twenty-two analytics source labels for cart additions and removals, named after screens and
 * lists such as catalog, search, recipe and scan history.
 */
package com.torletor.platform.cart.entity.analytics;

public enum AddRemoveSource {
    CATALOG,
    SEARCH,
    PRODUCT_PAGE,
    CART,
    RECOMMENDATION_CART,
    PROMO_ACTION,
    PREVIOUS_ORDERS,
    SIMILAR_PRODUCTS,
    FAVORITES,
    REPEAT_ORDER,
    CUSTOMER_CHOICE,
    EXCLUSIVE_GOODS,
    NEW,
    RECIPE,
    ALL_REVIEWS,
    TREND,
    OFFER,
    DEEPLINK,
    STAMPS_ITEMS,
    SCAN_HISTORY,
    BEST_PRICE,
    ORDER_DETAILS
}
