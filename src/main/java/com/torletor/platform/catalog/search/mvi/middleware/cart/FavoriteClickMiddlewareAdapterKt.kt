/*
 * Finds the first loaded search item whose goods id matches the click, returning null if the item
 * list is null or has no match.
 */
@file:JvmName("FavoriteClickMiddlewareAdapterKt")

package com.torletor.platform.catalog.search.mvi.middleware.cart

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.Goods

fun GoodsSearchState.getGoods(click: GoodsSearchEffect.Favorites.OnClick): Goods? {
    return goodsItemsState.items
        ?.firstOrNull { it.goods.id == click.goodsId }
        ?.goods
}
