/*
 * Plain arguments for a goods listing screen: a required app bar title plus optional parent id,
 * explicit goods ids, three nullable flags, category and subcategory analytics and a listing name,
 * where null means not given.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.analytics.additional.ListingName
import com.torletor.platform.goods.entity.CategoryAnalytics

data class GoodsListingArguments(

    val appBarText: String,
    val parentId: String?,
    val goodsIds: List<String>?,
    val exclusive: Boolean?,
    val trend: Boolean?,
    val novelty: Boolean?,
    val categoryAnalytics: CategoryAnalytics?,
    val subcategoryAnalytics: CategoryAnalytics?,
    val listingName: ListingName?
)
