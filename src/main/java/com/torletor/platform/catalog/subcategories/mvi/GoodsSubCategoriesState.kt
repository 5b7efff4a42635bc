/*
 * Store state of the screen: the subcategory list, null until a load sets it.
 */
package com.torletor.platform.catalog.subcategories.mvi

import com.torletor.platform.goods.entity.GoodsCategory

data class GoodsSubCategoriesState(
    /** Список подкатегорий*/
    val subCategories: List<GoodsCategory>?
)
