/*
 * Seven analytics labels for how items leave the cart: single removals from various screens, or
 * erasing the whole cart.
 */
package com.torletor.platform.cart.entity.analytics;

public enum RemoveFromCartMethod {
    REMOVE_ONE_FROM_LISTING,
    REMOVE_ONE_FROM_PRODUCT_PAGE,
    REMOVE_ONE_FROM_ALL_REVIEWS,
    REMOVE_ONE_FROM_CART,
    ERASE_WHOLE_CART,
    REMOVE_ONE_FROM_SCAN_HISTORY,
    REMOVE_ONE_FROM_RECIPE
}
