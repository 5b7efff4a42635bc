/*
 * Holds the analytics context and an optional query string that are passed to a goods search.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.analytics.additional.CatalogLevel
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.goods.entity.CategoryAnalytics

/**
 * Every field except source is nullable, so callers may leave out any analytics level or the
 * query.
 */
data class GoodsSearchArguments(
    val categoryAnalytics: CategoryAnalytics?,
    val subcategoryAnalytics: CategoryAnalytics?,
    val listingAnalytics: CategoryAnalytics?,
    val source: SearchSource,
    val catalogLevel: CatalogLevel?,
    val searchString: String?
)
