/*
 * Turns each RemoveFromCartMethod value into its snake_case label; the when is exhaustive, so a
 * new constant needs a string here before the code compiles.
 */
package com.torletor.platform.cart.entity.analytics

fun RemoveFromCartMethod.toLONaming(): String {
    return when (this) {
        RemoveFromCartMethod.REMOVE_ONE_FROM_LISTING -> "remove_one_from_listing"
        RemoveFromCartMethod.REMOVE_ONE_FROM_PRODUCT_PAGE -> "remove_one_from_product_page"
        RemoveFromCartMethod.REMOVE_ONE_FROM_ALL_REVIEWS -> "remove_one_from_all_reviews"
        RemoveFromCartMethod.REMOVE_ONE_FROM_CART -> "remove_one_from_cart"
        // Only ERASE_WHOLE_CART does not follow the remove_one_from pattern.
        RemoveFromCartMethod.ERASE_WHOLE_CART -> "erase_whole_cart"
        RemoveFromCartMethod.REMOVE_ONE_FROM_SCAN_HISTORY -> "remove_one_from_scan_history"
        RemoveFromCartMethod.REMOVE_ONE_FROM_RECIPE -> "remove_one_from_recipe"
    }
}
