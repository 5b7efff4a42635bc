/*
 * Screen model; categories is null whenever they must not be shown, and an error view carries its
 * own loading flag.
 */
package com.torletor.platform.catalog.categories

import com.torletor.platform.goods.entity.GoodsCategory

data class GoodsCategoriesViewState(
    val isLoadingVisible: Boolean,
    val errorViewState: ErrorViewState?,
    val categories: List<GoodsCategory>?
) {
    data class ErrorViewState(
        val title: String,
        val subtitle: String,
        val isLoading: Boolean
    )
}
