/*
 * Reads and stores the list of goods categories through Kotlin suspend functions, which Java sees
 * as methods taking a Continuation and returning Object.
 */
package com.torletor.platform.catalog.datasource;

import com.torletor.platform.goods.entity.GoodsCategory;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface GoodsCategoriesDataSource {
    Object getGoodsCategories(Continuation<? super List<GoodsCategory>> continuation);

    Object saveGoodsCategories(List<GoodsCategory> categories, Continuation<? super Unit> continuation);
}
