/*
 * Loads goods details and related goods by goods id as Kotlin suspend calls that return a response
 * or a goods list.
 */
package com.torletor.platform.goods;

import com.torletor.platform.goods.entity.Goods;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface GoodsRepository {
    Object loadGoodsDetails(String goodsId, Continuation<? super GoodsResponse> continuation);

    Object loadRelatedGoods(String goodsId, Continuation<? super List<Goods>> continuation);
}
