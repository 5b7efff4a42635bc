package ru.torletor.catalog.dataSources

import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
import com.torletor.platform.goods.entity.GoodsCategory

/**
 * Keeps the last saved goods categories in memory; empty until the first save.
 */
class GoodsCategoriesDataSourceImpl : GoodsCategoriesDataSource {

    @Volatile
    private var categories: List<GoodsCategory> = emptyList()

    override suspend fun getGoodsCategories(): List<GoodsCategory> = categories

    override suspend fun saveGoodsCategories(list: List<GoodsCategory>) {
        categories = list.toList()
    }
}
