/*
 * Domain arguments for the subcategories screen: its app bar title, parent id and analytics.
 */
package com.torletor.platform.catalog.subcategories

import com.torletor.platform.goods.entity.CategoryAnalytics

data class GoodsSubCategoriesArguments(
    val appBarText: String,
    val parentId: String,
    val categoryAnalytics: CategoryAnalytics,
)
