/*
 * Holds the input of the goods filters screen: the properties to filter by, their values, the add
 * or remove source, three optional analytics entries and an optional banner id.
 */
package com.torletor.platform.catalog.filters

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.filters.GoodsProperty
import com.torletor.platform.cart.entity.filters.GoodsPropertyValue
import com.torletor.platform.goods.entity.CategoryAnalytics

/**
 * The fragment stores this as a parcelable in its arguments and converts it back when it opens, so
 * both conversions must change whenever a field is added or removed.
 */
data class GoodsFiltersArguments(
    val targetScreenUuid: String,
    val filtersList: List<GoodsProperty>,
    val filtersValuesList: List<GoodsPropertyValue>,
    val source: AddRemoveSource,
    val categoryAnalytics: CategoryAnalytics?,
    val subcategoryAnalytics: CategoryAnalytics?,
    val listingAnalytics: CategoryAnalytics?,
    val bannerId: String? = null
)
