/*
 * Events fed to the categories store; the reducer turns load, result and error events into state,
 * while Init and CategoryClicked leave state unchanged.
 */
package com.torletor.platform.catalog.categories.mvi

import com.torletor.platform.goods.entity.GoodsCategory

sealed class GoodsCategoriesEffect {

    object Init: GoodsCategoriesEffect()

    object LoadCategories : GoodsCategoriesEffect()

    data class CategoriesLoaded(val categories: List<GoodsCategory>?): GoodsCategoriesEffect()

    data class LoadingError(val error: Throwable): GoodsCategoriesEffect()

    data class CategoryClicked(val id: String, val allItemsTitle: String): GoodsCategoriesEffect()

}
