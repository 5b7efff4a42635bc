/*
 * Immutable snapshot held by the categories store: all categories, their level 1 subset, load
 * phase and last error.
 */
package com.torletor.platform.catalog.categories.mvi

import com.torletor.platform.goods.entity.GoodsCategory

data class GoodsCategoriesState(
    val categories: List<GoodsCategory>?,
    val filteredCategories: List<GoodsCategory>?,
    val loadingState: LoadingState,
    val error: Throwable?
) {
     enum class LoadingState {
        Idle, InitLoading, Loading
     }
}
