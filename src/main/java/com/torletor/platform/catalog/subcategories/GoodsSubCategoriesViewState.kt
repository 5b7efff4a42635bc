/*
 * Holds what the screen shows: the app bar text and the subcategory list, which may be null.
 */
package com.torletor.platform.catalog.subcategories

import com.torletor.platform.goods.entity.GoodsCategory

data class GoodsSubCategoriesViewState(
    /** Текст в аппбаре*/
    val appBarText: String,
    /** Список подкатегорий*/
    val subCategories: List<GoodsCategory>?
)
