/*
 * Loads the subcategories for the screen. The middleware ignores the incoming effects and states.
 * Each collection of its flow fetches all categories from the data source and emits one
 * SubCategoriesLoaded effect. That effect carries only the categories whose parentId equals the
 * screen's parentId, and the reducer stores them.
 */
package com.torletor.platform.catalog.subcategories.mvi.middleware

import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesArguments
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class GetSubCategoriesMiddleware(
    private val arguments: GoodsSubCategoriesArguments,
    private val goodsCategoriesDataSource: GoodsCategoriesDataSource
) : (Flow<GoodsSubCategoriesEffect>, Flow<GoodsSubCategoriesState>) -> Flow<GoodsSubCategoriesEffect> {

    override fun invoke(
        effects: Flow<GoodsSubCategoriesEffect>,
        states: Flow<GoodsSubCategoriesState>
    ): Flow<GoodsSubCategoriesEffect> = flow {
        emit(getCategories())
    }

    private suspend fun getCategories(): GoodsSubCategoriesEffect {
        // Example: categories with parentId 5, 5 and 7 and an argument parentId of 5 give the
        // first two. No match gives an empty list, not null.
        return GoodsSubCategoriesEffect.SubCategoriesLoaded(
            subCategories = goodsCategoriesDataSource.getGoodsCategories()
                .filter { it.parentId == arguments.parentId }
        )
    }

}
