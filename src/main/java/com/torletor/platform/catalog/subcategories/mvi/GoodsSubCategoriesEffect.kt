package com.torletor.platform.catalog.subcategories.mvi

import com.torletor.platform.goods.entity.GoodsCategory

sealed class GoodsSubCategoriesEffect {

    /** The subcategories of the parent, as GetSubCategoriesMiddleware filtered them. */
    data class SubCategoriesLoaded(val subCategories: List<GoodsCategory>) : GoodsSubCategoriesEffect()

    /** The "all items" row: opens the parent's own listing under this title. */
    data class CategoryOfAllItemClicked(val title: String) : GoodsSubCategoriesEffect()

    data class CategoryItemClicked(val category: GoodsCategory) : GoodsSubCategoriesEffect()
}
