/*
 * Lists the sort orders for goods lists, picks the default for category or search, and maps each
 * order to a short label.
 */
package com.torletor.platform.cart.entity.filters

enum class SortType {
    CATEGORY_POPULAR,
    SEARCH_POPULAR,
    ALPHABETIC,
    LOWEST_FIRST,
    HIGHEST_FIRST,
    DISCOUNT_FIRST;

    companion object {
        /**
         * Equals what getInitialSortForSearch returns for false.
         */
        val INITIAL = CATEGORY_POPULAR

        fun getInitialSortForSearch(isSearch: Boolean): SortType {
            return if (isSearch) SEARCH_POPULAR else CATEGORY_POPULAR
        }
    }
}

fun SortType.toLONaming(): String {
    return when (this) {
        // Both popular sorts collapse to "popular", so this label does not tell category from
        // search.
        SortType.CATEGORY_POPULAR, SortType.SEARCH_POPULAR -> "popular"
        SortType.ALPHABETIC -> "alphabet"
        SortType.LOWEST_FIRST -> "lowestFirst"
        SortType.HIGHEST_FIRST -> "highestFirst"
        SortType.DISCOUNT_FIRST -> "discount"
    }
}
