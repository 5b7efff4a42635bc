/*
 * Turns each Init or LoadCategories effect into one category fetch, maps the response's category
 * list to domain objects, caches it in the data source and emits CategoriesLoaded. Any failure
 * along that path is logged and emitted as LoadingError, so the returned flow does not rethrow it.
 */
package com.torletor.platform.catalog.categories.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect.CategoriesLoaded
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect.Init
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect.LoadCategories
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect.LoadingError
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.catalog.categories.repository.GoodsCategoriesRepository
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
import com.torletor.platform.goods.android.entity.toDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal class GetCategoriesMiddleware(
    private val logger: LentaLogger,
    private val goodsCategoriesRepository: GoodsCategoriesRepository,
    private val goodsCategoriesDataSource: GoodsCategoriesDataSource
): (Flow<GoodsCategoriesEffect>, Flow<GoodsCategoriesState>) -> Flow<GoodsCategoriesEffect> {

    override fun invoke(
        effects: Flow<GoodsCategoriesEffect>,
        states: Flow<GoodsCategoriesState>
    ): Flow<GoodsCategoriesEffect> {
        return effects
            .filter { (it is Init) or (it is LoadCategories) }
            .map {
                try {
                    val goodsCategories = goodsCategoriesRepository
                        .getGoodsCategories()
                        .body
                        .goodsCategoryList
                        .map { goodsCategory ->
                            goodsCategory.toDomain()
                        }
                    // Saving comes before the loaded effect is built, so a failed save yields
                    // LoadingError even when the fetch succeeded.
                    goodsCategoriesDataSource.saveGoodsCategories(goodsCategories)
                    CategoriesLoaded(goodsCategories)
                } catch (error: Throwable) {
                    logger.logError(error)
                    LoadingError(error)
                }
            }
    }
}
