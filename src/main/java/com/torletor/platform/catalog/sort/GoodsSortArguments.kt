/*
 * Holds what the sort sheet needs to open: where sorting started (catalog or search), the
 * analytics context, the sort type currently applied and an optional banner id.
 */
package com.torletor.platform.catalog.sort

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.filters.SortType
import com.torletor.platform.goods.entity.CategoryAnalytics

data class GoodsSortArguments(
    val sortSource: SortSource,
    val source: AddRemoveSource,
    val currentSelectedSortType: SortType,
    val categoryAnalytics: CategoryAnalytics?,
    val subcategoryAnalytics: CategoryAnalytics?,
    val listingAnalytics: CategoryAnalytics?,
    val bannerId: String? = null
) {
    enum class SortSource {
        CATALOG,
        SEARCH
    }
}
