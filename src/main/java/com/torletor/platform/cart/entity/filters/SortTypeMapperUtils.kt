package com.torletor.platform.cart.entity.filters

/**
 * Maps each SortType to its hyphenated preset string; for example LOWEST_FIRST gives
 * "lowest-first", and unlike toLONaming the two popular sorts stay distinct.
 */
fun SortType.toOrderPreset() = when (this) {
    SortType.CATEGORY_POPULAR -> "category-popular"
    SortType.SEARCH_POPULAR -> "search-popular"
    SortType.ALPHABETIC -> "abc-asc"
    SortType.LOWEST_FIRST -> "lowest-first"
    SortType.HIGHEST_FIRST -> "highest-first"
    SortType.DISCOUNT_FIRST -> "discount-first"
}
